/*
 * Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi.map, not served in a support-library
 * form): no tiles are drawn. It paints a plain grid that moves with the map centre, a cross-hair
 * at the centre, the centre's coordinates, the location layer's dot, a scale bar and +/- zoom
 * buttons. Dragging pans the map and the buttons zoom it, both reported through its BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {
    private static final double MAX_LAT = 85.0;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private final RectF mZoomIn = new RectF();
    private final RectF mZoomOut = new RectF();
    private boolean mShowScale = true;
    private boolean mShowZoom = true;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showScaleControl(boolean show) {
        mShowScale = show;
        invalidate();
    }

    public void showZoomControls(boolean show) {
        mShowZoom = show;
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    /** Releases the map: pending changes are dropped and no listener is called any more. */
    public void onDestroy() {
        mMap.destroy();
    }

    // ---- projection (Web Mercator, 256 px tiles scaled by density) ----

    private double worldSize(float zoom) {
        return 256.0 * mDensity * Math.pow(2, zoom);
    }

    private static double mercatorY(double lat) {
        double rad = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private double worldX(double lng, float zoom) {
        return (lng + 180.0) / 360.0 * worldSize(zoom);
    }

    private double worldY(double lat, float zoom) {
        return (1 - mercatorY(lat) / Math.PI) / 2 * worldSize(zoom);
    }

    /** The status after moving the content by (dx, dy) pixels. */
    private MapStatus panned(MapStatus status, float dx, float dy) {
        double size = worldSize(status.zoom);
        double x = worldX(status.target.longitude, status.zoom) - dx;
        double y = worldY(status.target.latitude, status.zoom) - dy;
        double lng = x / size * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double m = (1 - 2 * y / size) * Math.PI;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(m)) - Math.PI / 2);
        lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        return new MapStatus.Builder(status).target(new LatLng(lat, lng)).build();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        MapStatus status = mMap.getMapStatus();
        float cx = w / 2f;
        float cy = h / 2f;
        double tx = worldX(status.target.longitude, status.zoom);
        double ty = worldY(status.target.latitude, status.zoom);

        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.rgb(0xD8, 0xD4, 0xCC));
        float grid = 64 * mDensity;
        for (float x = (float) (cx - tx % grid) % grid; x < w; x += grid) {
            canvas.drawLine(x, 0, x, h, mPaint);
        }
        for (float y = (float) (cy - ty % grid) % grid; y < h; y += grid) {
            canvas.drawLine(0, y, w, y, mPaint);
        }

        MyLocationData location = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && location != null) {
            float lx = (float) (cx + worldX(location.longitude, status.zoom) - tx);
            float ly = (float) (cy + worldY(location.latitude, status.zoom) - ty);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.argb(0x40, 0x21, 0x96, 0xF3));
            canvas.drawCircle(lx, ly, Math.max(6 * mDensity, location.accuracy / metresPerPixel(status)), mPaint);
            mPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
            canvas.drawCircle(lx, ly, 6 * mDensity, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        float arm = 12 * mDensity;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, mPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(12 * mDensity);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f",
                status.target.latitude, status.target.longitude, status.zoom),
                8 * mDensity, 18 * mDensity, mPaint);

        if (mShowScale) {
            drawScale(canvas, status, h);
        }
        if (mShowZoom) {
            drawZoomControls(canvas, w, h);
        } else {
            mZoomIn.setEmpty();
            mZoomOut.setEmpty();
        }
    }

    private float metresPerPixel(MapStatus status) {
        double earth = 40075016.686;
        return (float) (earth * Math.cos(Math.toRadians(status.target.latitude)) / worldSize(status.zoom));
    }

    private void drawScale(Canvas canvas, MapStatus status, int h) {
        float barPx = 80 * mDensity;
        float metres = barPx * metresPerPixel(status);
        String label = metres >= 1000 ? String.format(Locale.US, "%.1f km", metres / 1000)
                : String.format(Locale.US, "%.0f m", metres);
        float x = 8 * mDensity;
        float y = h - 12 * mDensity;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawLine(x, y, x + barPx, y, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(label, x, y - 4 * mDensity, mPaint);
    }

    private void drawZoomControls(Canvas canvas, int w, int h) {
        float size = 36 * mDensity;
        float margin = 8 * mDensity;
        mZoomOut.set(w - margin - size, h - margin - size, w - margin, h - margin);
        mZoomIn.set(mZoomOut.left, mZoomOut.top - size, mZoomOut.right, mZoomOut.top);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mZoomIn, mPaint);
        canvas.drawRect(mZoomOut, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(2 * mDensity);
        float arm = size / 4;
        canvas.drawLine(mZoomIn.centerX() - arm, mZoomIn.centerY(), mZoomIn.centerX() + arm, mZoomIn.centerY(), mPaint);
        canvas.drawLine(mZoomIn.centerX(), mZoomIn.centerY() - arm, mZoomIn.centerX(), mZoomIn.centerY() + arm, mPaint);
        canvas.drawLine(mZoomOut.centerX() - arm, mZoomOut.centerY(), mZoomOut.centerX() + arm, mZoomOut.centerY(), mPaint);
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mMap.gestureStart();
                }
                if (mDragging) {
                    mMap.gestureMove(panned(mMap.getMapStatus(), x - mLastX, y - mLastY));
                    mLastX = x;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    mMap.gestureEnd();
                } else if (mZoomIn.contains(x, y)) {
                    zoomBy(1);
                } else if (mZoomOut.contains(x, y)) {
                    zoomBy(-1);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mMap.gestureEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void zoomBy(int delta) {
        MapStatus status = mMap.getMapStatus();
        mMap.moveTo(new MapStatus.Builder(status).zoom(status.zoom + delta).build(),
                BaiduMap.OnMapStatusChangeListener.REASON_API_ANIMATION, 300);
    }
}
