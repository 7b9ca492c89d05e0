/*
 * Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map, not served in a
 * support-library form): the controller of a MapView. It keeps the map status and the location
 * layer's data in memory; status changes (API animations and the view's drag and zoom gestures)
 * reach the OnMapStatusChangeListener on the main thread as start, change, finish.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        /** The user's gesture (drag, double tap, ...) changes the map. */
        int REASON_GESTURE = 1;
        /** A control of the map (zoom buttons, ...) changes it. */
        int REASON_API_ANIMATION = 2;
        /** The app's own call (animateMapStatus, ...) changes it. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MapStatus mStatus = new MapStatus.Builder().build();
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private OnMapStatusChangeListener mListener;
    private Runnable mPendingMove;
    private boolean mDestroyed;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.postInvalidate();
    }

    boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mView.postInvalidate();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** Moves the map to the update's status; the change finishes after durationMs. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        if (update == null) {
            return;
        }
        moveTo(update.status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION, Math.max(0, durationMs));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    /** Starts a change now and applies the new status, with change and finish, after delayMs. */
    void moveTo(final MapStatus target, final int reason, final long delayMs) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                cancelPendingMove();
                notifyStart(reason);
                mPendingMove = new Runnable() {
                    @Override
                    public void run() {
                        mPendingMove = null;
                        setStatus(target);
                        notifyFinish();
                    }
                };
                mHandler.postDelayed(mPendingMove, delayMs);
            }
        });
    }

    // The three gesture steps below are called by MapView on the main thread.

    void gestureStart() {
        if (mDestroyed) {
            return;
        }
        cancelPendingMove();
        notifyStart(OnMapStatusChangeListener.REASON_GESTURE);
    }

    void gestureMove(MapStatus status) {
        if (!mDestroyed) {
            setStatus(status);
        }
    }

    void gestureEnd() {
        if (!mDestroyed) {
            notifyFinish();
        }
    }

    void destroy() {
        mDestroyed = true;
        cancelPendingMove();
        mListener = null;
    }

    private void setStatus(MapStatus status) {
        mStatus = status;
        mView.invalidate();
        if (mListener != null) {
            mListener.onMapStatusChange(status);
        }
    }

    private void notifyStart(int reason) {
        if (mListener != null) {
            mListener.onMapStatusChangeStart(mStatus);
        }
        if (mListener != null) {
            mListener.onMapStatusChangeStart(mStatus, reason);
        }
    }

    private void notifyFinish() {
        if (mListener != null) {
            mListener.onMapStatusChangeFinish(mStatus);
        }
    }

    private void cancelPendingMove() {
        if (mPendingMove != null) {
            mHandler.removeCallbacks(mPendingMove);
            mPendingMove = null;
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }
}
