package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A dashed line. Only the newest segment is drawn each call, and the dash phase carries on from
 * the length already drawn so the dashes run on across segments.
 */
public class DashStyle extends Style {
    /**
     * The two lengths must add up to PATTERN for the phase in stroke to line up.
     */
    private static final float[] INTERVALS = new float[] { 20, 10 };
    private static final float PATTERN = 30;

    private Paint paint = null;
    private final Path segment = new Path();

    private float prevX;
    private float prevY;
    /**
     * The length drawn so far in this stroke. strokeStart resets it to 0.
     */
    private float length;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public DashStyle reSetStyle() {
        return new DashStyle();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // Changes the caller's paint itself: 20px dashes with 10px gaps.
        this.paint.setStyle(Paint.Style.STROKE);
        // stroke replaces this effect with one that carries the phase, and that effect stays on
        // the caller's paint.
        this.paint.setPathEffect(new DashPathEffect(INTERVALS, 0));
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float dx = x - prevX;
        final float dy = y - prevY;
        segment.reset();
        segment.moveTo(prevX, prevY);
        segment.lineTo(x, y);
        // The phase is how far into the 30px pattern this segment starts.
        paint.setPathEffect(new DashPathEffect(INTERVALS, length % PATTERN));
        // After 47px the phase is 17, so this segment opens with the last 3px of a dash.
        cv.drawPath(segment, paint);
        length += (float) Math.sqrt(dx * dx + dy * dy);
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeStart(float x, float y) {
        prevX = x;
        prevY = y;
        length = 0;
    }

    @Override
    public void strokeEnd(boolean isRandColorOn) {
        if (isRandColorOn) {
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }
}
