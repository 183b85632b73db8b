package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The default brush. Like ShadedStyle it keeps every point, and nearby points are joined with
 * faint dark and light lines so the stroke looks like shaded metal.
 */
public class ChromeStyle extends Style {
    /**
     * Null until setPaint. stroke and strokeEnd use it, so setPaint must come first.
     */
    private Paint paint = null;

    /**
     * Points are never cleared, so later strokes also shade toward points of earlier strokes. Only
     * reSetStyle starts a fresh list.
     */
    private FArray pointsX = new FArray();
    private FArray pointsY = new FArray();
    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public ChromeStyle reSetStyle() {
        // A new instance has no points and no paint, so setPaint must be called on it again.
        return new ChromeStyle();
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
        // The colour is restored at the end, so the low alphas below never stay on the paint.
        final int baseColor = paint.getColor();
        final int r = Color.red(baseColor), g = Color.green(baseColor), b = Color.blue(baseColor);
        final int dark = Color.rgb(r / 2, g / 2, b / 2);
        // One fifth of each channel is added to 200, giving at most 251, so each channel stays
        // within 0 to 255.
        final int light = Color.rgb(200 + r / 5, 200 + g / 5, 200 + b / 5);

        cv.drawLine(prevX, prevY, x, y, paint);
        final FArray.Iterator it_x = pointsX.iterator();
        final FArray.Iterator it_y = pointsY.iterator();
        while (it_x.hasNext()) {
            final float px = it_x.next();
            // The newest point is in the list too. Its d is 0, so its lines have no length.
            final float py = it_y.next();
            final float dx = px - x;
            final float dy = py - y;
            // Squared distance; under 1000 means within about 31 pixels.
            final float d = dx * dx + dy * dy;

            if (d < 1000) {
                // Closer points get stronger shades. A d of 500 gives near 0.5 and alphas of 20,
                // 12 and 25.
                final float near = 1 - (d / 1000f);
                // Dark shade across the full gap, then the base colour, then a thin white-ish
                // highlight on the middle part only.
                paint.setColor(dark);
                paint.setAlpha((int) (near * 40));
                cv.drawLine(x, y, px, py, paint);
                paint.setColor(baseColor);
                paint.setAlpha((int) (near * 25));
                cv.drawLine(x + 1, y + 1, px + 1, py + 1, paint);
                paint.setColor(light);
                paint.setAlpha((int) (near * 50));
                cv.drawLine(x + dx * 0.2f, y + dy * 0.2f, px - dx * 0.2f, py - dy * 0.2f, paint);
            }
        }
        paint.setColor(baseColor);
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
