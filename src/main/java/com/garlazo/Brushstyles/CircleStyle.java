package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws an outlined circle at each point, bigger when the finger moves faster.
 */
public class CircleStyle extends Style {
    /**
     * Null until setPaint, which stroke and strokeEnd both need.
     */
    private Paint paint = null;

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public CircleStyle reSetStyle() {
        return new CircleStyle();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // Changes the caller's paint itself, like the Holo brushes.
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float dx = x - prevX;
        final float dy = y - prevY;
        // The distance since the last point stands in for speed; half of it is the radius, and
        // it never drops under 2 pixels so slow moves still leave a ring.
        final float radius = Math.max((float) Math.sqrt(dx * dx + dy * dy) * 0.5f, 2f);
        // A 30px move gives a radius of 15. A 3px move gives 1.5, which is raised to 2.
        cv.drawCircle(x, y, radius, paint);
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeStart(float x, float y) {
        // The first ring's size comes from the move away from this point.
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeEnd(boolean isRandColorOn) {
        if (isRandColorOn) {
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }
}
