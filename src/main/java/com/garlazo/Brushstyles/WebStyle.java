/*
 * Draws a web-like brush: each touch point is joined to the previous one, stored, and then
 * randomly linked by full lines to stored points close to it. It uses the caller's Paint
 * unchanged; setPaint must run before stroke, and strokeStart seeds the previous point.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class WebStyle extends Style {
    private Paint paint = null;

    private FArray pointsX = new FArray();
    private FArray pointsY = new FArray();

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }
    @Override
    public WebStyle reSetStyle() {
        return new WebStyle();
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
        pointsX.add(x);
        pointsY.add(y);

        cv.drawLine(prevX, prevY, x, y, paint);
        final FArray.Iterator it_x = pointsX.iterator();
        final FArray.Iterator it_y = pointsY.iterator();

        while (it_x.hasNext()) {
            final float px = it_x.next();
            final float py = it_y.next();
            final float dx = px - x;
            final float dy = py - y;
            final float d = dx * dx + dy * dy;

            // d is the squared distance, so only points closer than 50 px qualify; an offset of
            // (30, 40) gives exactly 2500 and is skipped.
            if (d < 50 * 50) {
                // Each qualifying point is linked with about a 10% chance, since nextFloat must
                // exceed 0.9.
                if (!(RAND.nextFloat() <= 0.9)) {
                    cv.drawLine(x, y, px, py, paint);
                }
            }
        }
        prevX = x;
        prevY = y;
    }

    @Override
    public void strokeStart(float x, float y) {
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
