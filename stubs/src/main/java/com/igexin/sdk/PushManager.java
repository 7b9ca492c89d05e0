/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served in a support-library form): no push
 * server is contacted. Initializing gives this install a client id (a random UUID kept in SharedPreferences).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Initializes push for this install with the app's push service. */
    public void initialize(Context context, Class<?> serviceClass) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    /** Registers the service for the push callbacks; with no push server, none is ever made. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
    }

    /** The client id of this install, or null while push has never been initialized on it. */
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("igexin_standin", Context.MODE_PRIVATE);
    }
}
