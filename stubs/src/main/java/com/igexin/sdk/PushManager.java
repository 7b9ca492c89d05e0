/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served in a support-library
 * form): no push server is contacted. Initializing gives this install a client id (a random UUID
 * kept in SharedPreferences, so it is stable across runs); registering a GTIntentService starts
 * that service once so it receives the process id, the client id and "online".
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "igexin_standin";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Initializes push for this install. A GTIntentService subclass passed here is also
     * registered as by registerPushIntentService.
     */
    @SuppressWarnings("unchecked")
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        Context app = appContext(context);
        ensureClientId(app);
        if (userServiceClass != null && GTIntentService.class.isAssignableFrom(userServiceClass)) {
            registerPushIntentService(app, (Class<? extends GTIntentService>) userServiceClass);
        }
    }

    /** Registers the service that receives the push callbacks and starts it with the client id. */
    public <T extends GTIntentService> void registerPushIntentService(Context context,
                                                                      Class<T> intentServiceClass) {
        Context app = appContext(context);
        String clientId = ensureClientId(app);
        Intent intent = new Intent(app, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        try {
            if (app.startService(intent) == null) {
                Log.w(TAG, intentServiceClass.getName() + " is not declared in the manifest");
            }
        } catch (RuntimeException e) {
            // For example IllegalStateException when started from the background on API 26+.
            Log.w(TAG, "could not start " + intentServiceClass.getName(), e);
        }
    }

    /** The client id of this install, or null while push has never been initialized on it. */
    public String getClientid(Context context) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    private static Context appContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static synchronized String ensureClientId(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
