/*
 * Shades by joining each new stroke point with faint lines to every earlier point nearby. All
 * points are kept in two parallel arrays that grow for the instance's lifetime. A fresh, empty
 * instance comes only from reSetStyle. Closer points produce more opaque lines.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ShadedStyle extends Style {
    private Paint paint = null;
    private FArray pointsX = new FArray();
    private FArray pointsY = new FArray();

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {

    }

    @Override
    public ShadedStyle reSetStyle() {
        return new ShadedStyle();
    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {
        pointsX.add(x);
        pointsY.add(y);

        // The two iterators advance in lockstep, so pointsX and pointsY must always hold the same
        // number of entries.
        FArray.Iterator px = pointsX.iterator();
        FArray.Iterator py = pointsY.iterator();

        while (px.hasNext()) {
            float xi = px.next();
            float yi = py.next();
            float dx = xi - x;
            float dy = yi - y;
            // Squared distance truncated to int; the limit 1000 keeps points within about 31.6 px.
            int d = (int) (dx * dx + dy * dy);

            if (d < 1000) {
                // Alpha falls linearly with squared distance, e.g. d=0 gives 30 and d=500 gives
                // 15. The point just added is also in the list, so it meets itself with d=0.
                paint.setAlpha((int) ((1 - (d / 1000f)) * 30));
                canvas.drawLine(x, y, xi, yi, paint);
            }
        }
    }

    @Override
    public void strokeStart(float x, float y) {
    }

    @Override
    public void strokeEnd(boolean colorChange) {
        if (colorChange)
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);

    }
}
