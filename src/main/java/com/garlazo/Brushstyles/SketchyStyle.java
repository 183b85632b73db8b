/*
 * Draws a sketch-like brush: each touch point is joined to the previous one by a line, stored, and
 * then compared with the points stored before it, and nearby ones are linked by short random hatch
 * lines. setPaint must run first, since stroke and strokeEnd use the paint it keeps, and
 * strokeStart seeds the previous point so the first segment starts at the touch-down position.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SketchyStyle extends Style {
    private Paint paint = null;

    /**
     * Parallel coordinate lists of the points stored by this instance; reSetStyle returns a new
     * instance, whose lists start empty.
     */
    private FArray pointsX = new FArray();
    private FArray pointsY = new FArray();

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public SketchyStyle reSetStyle() {
        return new SketchyStyle();
    }
    
    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // Sets alpha 140 on the caller's Paint object itself.
        this.paint.setAlpha(140);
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

            // d is a squared distance, so this keeps points within about 63 px. A hatch line is
            // drawn when the random float exceeds d/2000: at d = 500 (about 22 px) the chance is
            // 75%, at d = 1000 it is 50%, and from d = 2000 (about 45 px) on it is never drawn.
            if (d < 40 * 100) {
                if (!(RAND.nextFloat() <= (d / (2000))) ) {
                    // Draws only the middle 40% of the segment toward the stored point, from 0.3
                    // to 0.7 of the way.
                    cv.drawLine(x + (dx * 0.3f), y + (dy * 0.3f), px - (dx * 0.3f), py - (dy * 0.3f), paint);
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
