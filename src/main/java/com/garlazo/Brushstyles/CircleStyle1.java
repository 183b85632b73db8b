package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * "Dotted Circle": twelve small filled dots on a ring around each point, the ring growing with
 * the finger's speed.
 */
public class CircleStyle1 extends Style {
    /**
     * The dots sit 360 / 12 = 30 degrees apart.
     */
    private static final int DOTS = 12;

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
    public CircleStyle1 reSetStyle() {
        return new CircleStyle1();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // Changes the caller's paint itself, so the dots are filled.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float dx = x - prevX;
        final float dy = y - prevY;
        // The ring is 5px even when the finger does not move. A 20px move makes it 15px.
        final float ring = 5 + (float) Math.sqrt(dx * dx + dy * dy) * 0.5f;
        // Dots are as wide as the stroke, but never under 1.5px so width 1 still shows them.
        final float dot = Math.max(paint.getStrokeWidth(), 1.5f);

        for (int i = 0; i < DOTS; i++) {
            final double angle = i * 2 * Math.PI / DOTS;
            cv.drawCircle(x + (float) Math.cos(angle) * ring, y + (float) Math.sin(angle) * ring,
                    dot, paint);
        }
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeStart(float x, float y) {
        // The first ring's size is measured from this point.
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
