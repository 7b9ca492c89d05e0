/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk, not served in a support-library form): the
 * base of the app's service for push callbacks. With no push server, nothing ever calls it.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
