/*
 * Draws an animated circular progress ring: a thin background circle, a thick round-capped arc
 * growing clockwise from twelve o'clock, and a round thumb with a white dot at the arc's tip. A
 * background thread started in the constructor steps angle one degree toward targetAngle per tick
 * and posts a redraw each time. setProgress restarts the sweep from zero, and stop ends the
 * thread's loop. The thread and setProgress share angle, targetAngle and delay under the view's
 * lock.
 */
package com.veltavan.ddf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.veltavan.ddf.R;

/**
 * 带动画效果的圆形进度条
 */

public class CircleProgress extends View {
    /**
     * Current sweep in degrees, read by onDraw. It advances one whole degree per tick, so a
     * fractional target ends on the next whole degree, e.g. 90.5 ends at 91.
     */
    private float angle = 0;
    private float targetAngle = 0;
    /**
     * Milliseconds the animation thread sleeps between one-degree steps; with the default 10, a
     * sweep to 90 takes about 0.9 s.
     */
    private long delay = 10;

    private Paint backgroundPaint;
    private Paint arcPaint;
    private Paint thumbPaint;
    private Paint centerPaint;
    private Thread animThread;

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        backgroundPaint.setStrokeWidth(5);
        backgroundPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        arcPaint.setStrokeWidth(18);
        arcPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        thumbPaint.setStrokeWidth(1);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStrokeWidth(1);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);

        animThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    // Locked with setProgress, so a reset made meanwhile is not overwritten.
                    synchronized (CircleProgress.this) {
                        if (angle < targetAngle) {
                            angle++;
                        }

                        // Wraps a full circle back to empty. With a target of 360 or more, the
                        // angle reaches 360, resets to 0 and climbs again, so the ring keeps
                        // cycling.
                        if (angle == 360) {
                            angle = 0;
                        }
                    }

                    // A redraw is requested every tick, even after the target is reached;
                    // postInvalidate is the invalidate call usable from this non-UI thread.
                    postInvalidate();
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        animThread.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vWidth = getWidth();
        int vHeight = getHeight();

        float x = vWidth / 2;
        float y = vHeight / 2;

        // The radius comes from the width only, inset 30 px so the 22 px thumb and the 18 px arc
        // stroke stay inside the view; e.g. a 300 px wide view gives r = 120.
        float r = vWidth / 2 - 30;
        canvas.drawCircle(x, y, r, backgroundPaint);

        RectF rectF = new RectF(x - r, y - r, x + r, y + r);
        // A start angle of -90 puts the arc's origin at twelve o'clock, and the positive sweep
        // runs clockwise.
        canvas.drawArc(rectF, -90, angle, false, arcPaint);

        double radians = Math.PI * angle / 180;
        // Using sin for x and minus cos for y measures the angle clockwise from the top, matching
        // the arc: at 90 degrees the thumb sits at (x + r, y).
        float thumbX = (float) (x + r * Math.sin(radians));
        float thumbY = (float) (y - r * Math.cos(radians));

        canvas.drawCircle(thumbX, thumbY, 22, thumbPaint);

        canvas.drawCircle(thumbX, thumbY, 4, centerPaint);
    }

    public void stop() {
        running = false;
    }

    /**
     * Volatile so the animation thread's loop sees a stop() call made on another thread; once the
     * flag is false the thread exits and is not restarted.
     */
    private volatile boolean running = true;

    /**
     * Synchronized with the loop's locked block, so this reset of angle cannot be overwritten
     * between that block's compare and increment. Each call restarts the sweep from 0 toward
     * target.
     */
    public synchronized void setProgress(float target, long delay) {
        targetAngle = target;
        this.delay = delay;
        angle = 0;
    }

}
