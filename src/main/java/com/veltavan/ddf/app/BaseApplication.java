/*
 * Keeps the application instance for global access to the app context, plus a static list of
 * activities that BaseActivity adds on create and removes on destroy, so every open screen can be
 * finished at once.
 */
package com.veltavan.ddf.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this has run.
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivities() {
        // finish only requests closing; each activity leaves the list later, in its own onDestroy.
        for(Activity activity : activities) {
            activity.finish();
        }
    }
}
