/*
 * Answers connectivity questions by asking ConnectivityManager on each call, keeping no state.
 */
package com.veltavan.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetWorkUtils {

    /**
     * Returns false when the service is missing or no network is active; otherwise the active
     * network's connected flag decides.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
