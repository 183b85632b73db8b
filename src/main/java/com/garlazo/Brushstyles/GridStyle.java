package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Lines that follow a 20px grid: each point snaps to the nearest grid corner and the move is
 * drawn as a horizontal then a vertical segment.
 */
public class GridStyle extends Style {
    private static final float CELL = 20;

    private Paint paint = null;

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public GridStyle reSetStyle() {
        return new GridStyle();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float gx = snap(x);
        final float gy = snap(y);
        // Moves that stay inside one cell snap to the same corner and draw nothing.
        if (gx != prevX || gy != prevY) {
            // The path turns at the corner (gx, prevY). It runs across along the old row, then
            // along the new column.
            cv.drawLine(prevX, prevY, gx, prevY, paint);
            cv.drawLine(gx, prevY, gx, gy, paint);
        }
        prevX = gx;
        prevY = gy;
    }

    private static float snap(float v) {
        // 29 snaps to 20 and 31 snaps to 40. A value exactly at half a cell, such as 30, rounds up
        // to 40.
        return Math.round(v / CELL) * CELL;
    }

    @Override
    public void strokeStart(float x, float y) {
        // The start is snapped as well, so every line lies on the grid.
        prevX = snap(x);
        prevY = snap(y);
    }

    @Override
    public void strokeEnd(boolean isRandColorOn) {
        if (isRandColorOn) {
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }
}
