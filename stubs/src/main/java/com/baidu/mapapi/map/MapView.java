/*
 * Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi.map, not served in a support-library
 * form): a plain View that draws no map. A drag pans its BaiduMap's centre, reported to the map's
 * status-change listener as start (down), change (each move) and finish (up).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();
    private float mLastX;
    private float mLastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing is drawn, so there is no scale bar to hide. */
    public void showScaleControl(boolean show) {
    }

    /** Nothing is drawn, so there are no zoom buttons to hide. */
    public void showZoomControls(boolean show) {
    }

    public void onDestroy() {
        mMap.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMap.start(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                break;
            case MotionEvent.ACTION_MOVE:
                // 256 px show 360 degrees at zoom 0; the content follows the finger.
                MapStatus status = mMap.getMapStatus();
                double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
                mMap.change(new MapStatus(new LatLng(
                        status.target.latitude + (event.getY() - mLastY) * degreesPerPixel,
                        status.target.longitude - (event.getX() - mLastX) * degreesPerPixel), status.zoom));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMap.finish();
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
