package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The short sibling of LongfurStyle: a main line plus short strands toward nearby earlier points.
 */
public class FurStyle extends Style {
    private Paint paint = null;

    /**
     * Points are never cleared, so later strokes also grow strands toward earlier ones.
     */
    private FArray pointsX = new FArray();
    private FArray pointsY = new FArray();

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public FurStyle reSetStyle() {
        return new FurStyle();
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
            // The newest point is in the list too. With dx and dy both 0, its strand is no longer
            // than the 2px jitter.
            final float dx = px - x;
            final float dy = py - y;
            // Squared distance, so 2000 means about 45 pixels, a shorter reach than LongfurStyle.
            final float d = dx * dx + dy * dy;

            // nearer points are more likely to get a strand
            if (d >= 2000 || RAND.nextFloat() <= (d / 2000))
                continue;

            // The strand starts a random part of the way toward the earlier point and runs only
            // 40% of that way back, so it stays short.
            final float t = RAND.nextFloat();
            // An earlier point 40px away with t of 0.5 gives a strand from 20px out to 12px out,
            // 8px long before jitter.
            final float sx = x + dx * t;
            final float sy = y + dy * t;
            cv.drawLine(sx, sy, x + dx * t * 0.6f + RAND.nextFloat() * 2,
                    y + dy * t * 0.6f + RAND.nextFloat() * 2, paint);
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
