/*
 * Draws outlined rectangles anchored at the touch-down point. strokeStart records the anchor in
 * _x/_y, and each stroke call draws the rectangle from that anchor to the current point onto the
 * canvas, so a drag leaves every intermediate outline. setPaint must run before stroke or
 * strokeEnd, since both use the stored paint.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectStyle extends Style {
    public int _y;
    public int _x;
    float prevX;
    float prevY;
    private Paint paint = null;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        // Edits the caller's Paint in place and shrinks its width to 30%, e.g. 10 becomes 3;
        // passing the same Paint again shrinks it once more, to 0.9.
        paint.setStrokeWidth(paint.getStrokeWidth() * 0.3f);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {

    }

    @Override
    public RectStyle reSetStyle() {
        return new RectStyle();
    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {
        // Float coordinates are cast to int, which truncates toward zero, e.g. 12.7 becomes 12.
        RECT.set(_x, _y, (int) x, (int) y);
        canvas.drawRect(RECT, paint);
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeStart(float x, float y) {
        RECT.set((int) x, (int) y, (int) x, (int) y);
        _x = (int) x;
        _y = (int) y;
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeEnd(boolean colorChange) {
        if (colorChange) {
            // nextInt(length - 1) yields an index from 0 to length - 2, e.g. 0–6 for an
            // eight-colour array.
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }
}
