/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi, not served in a
 * support-library form): there is no native map engine to start, so it does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
