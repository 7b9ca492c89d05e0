/*
 * Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location, not served in a
 * support-library form): no positioning is done. start() delivers one fix to the registered
 * listeners on the main thread (and one every scanSpan ms while started when scanSpan >= 1000),
 * taken from the system properties ddf.location.lat / ddf.location.lng (defaults 31.2304,
 * 121.4737) and ddf.location.radius (metres, default 30).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mDeliver);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.latitude = property("ddf.location.lat", 31.2304);
        location.longitude = property("ddf.location.lng", 121.4737);
        location.radius = (float) property("ddf.location.radius", 30);
        location.coorType = mOption.coorType;
        location.locType = mOption.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (mOption.isNeedAddress) {
            location.addrStr = String.format(Locale.US, "%.5f, %.5f", location.latitude, location.longitude);
        }
        return location;
    }

    private static double property(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
