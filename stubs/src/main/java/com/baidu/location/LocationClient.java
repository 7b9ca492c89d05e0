/*
 * Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location, not served in a
 * support-library form): no positioning is done and the options are not read. start() delivers
 * one fix to the registered listener on the main thread, taken from the system properties
 * ddf.location.lat / ddf.location.lng (defaults 31.2304, 121.4737) as a GPS fix. An empty
 * ddf.location.lat gives a failed fix, as without the permission or a signal: type 62 and no
 * position (4.9E-324 both).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener mListener;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        if (mListener == listener) mListener = null;
    }

    public void start() {
        final BDLocation location = new BDLocation();
        String latitude = System.getProperty("ddf.location.lat", "31.2304");
        if (latitude.isEmpty()) {
            location.locType = 62;
            location.latitude = location.longitude = Double.MIN_VALUE;
        } else {
            location.locType = BDLocation.TypeGpsLocation;
            location.latitude = Double.parseDouble(latitude);
            location.longitude = Double.parseDouble(System.getProperty("ddf.location.lng", "121.4737"));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onReceiveLocation(location);
            }
        });
    }

    /** Drops a fix not yet delivered. */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
