/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi, not served in a
 * support-library form): there is no native map engine to start, so it only records the
 * application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }
}
