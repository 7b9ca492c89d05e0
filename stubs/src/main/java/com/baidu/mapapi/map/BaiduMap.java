/*
 * Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map, not served in a
 * support-library form): the controller of a MapView. It keeps the map status in memory and tells
 * the OnMapStatusChangeListener, on the main thread, when animateMapStatus or a drag of the view
 * changes it. There is no location layer: its setters do nothing.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        /** The user's drag changes the map. */
        int REASON_GESTURE = 1;
        /** The app's own call (animateMapStatus) changes it. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MapStatus mStatus = new MapStatus.Builder().build();
    private OnMapStatusChangeListener mListener;

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    /** Starts the change now; the update's status applies, with change and finish, after durationMs. */
    public void animateMapStatus(final MapStatusUpdate update, int durationMs) {
        start(OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                change(update.status);
                finish();
            }
        }, durationMs);
    }

    void start(int reason) {
        mListener.onMapStatusChangeStart(mStatus);
        mListener.onMapStatusChangeStart(mStatus, reason);
    }

    void change(MapStatus status) {
        mStatus = status;
        mListener.onMapStatusChange(status);
    }

    void finish() {
        mListener.onMapStatusChangeFinish(mStatus);
    }

    /** Drops a pending animateMapStatus. */
    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
