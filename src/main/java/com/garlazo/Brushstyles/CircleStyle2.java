package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * "Circle Chain": outlined circles laid one diameter apart along the stroke, so each touches the
 * last like links of a chain.
 */
public class CircleStyle2 extends Style {
    private Paint paint = null;

    /**
     * setPaint overwrites this. A width of 3 gives 30px circles with a 15px radius.
     */
    private float diameter = 10;
    private float lastX;
    private float lastY;
    /**
     * False on a new instance, so only strokeStart turns on the first link.
     */
    private boolean first;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public CircleStyle2 reSetStyle() {
        return new CircleStyle2();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setStyle(Paint.Style.STROKE);
        // Ten times the stroke width, but at least 10px.
        diameter = Math.max(paint.getStrokeWidth() * 10, 10);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float radius = diameter / 2;
        if (first) {
            // strokeStart has no canvas, so the first link is drawn here.
            cv.drawCircle(lastX, lastY, radius, paint);
            first = false;
        }
        float dx = x - lastX;
        float dy = y - lastY;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        // A fast move can cover several diameters, so step along it one link at a time.
        while (dist >= diameter) {
            // Links land exactly one diameter apart. The part of the move under one diameter
            // carries over to the next call, because lastX is never set to x.
            lastX += dx / dist * diameter;
            lastY += dy / dist * diameter;
            cv.drawCircle(lastX, lastY, radius, paint);
            dx = x - lastX;
            dy = y - lastY;
            dist = (float) Math.sqrt(dx * dx + dy * dy);
        }
    }

    @Override
    public void strokeStart(float x, float y) {
        lastX = x;
        lastY = y;
        first = true;
    }

    @Override
    public void strokeEnd(boolean isRandColorOn) {
        if (isRandColorOn) {
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }
}
