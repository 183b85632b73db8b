/*
 * Draws a ribbon of 50 strands that chase the latest touch point with damped, spring-like motion.
 * strokeStart snaps every follower onto the touch point. Each stroke call stores the new target
 * and advances all followers one step, and each follower draws a segment from its old position to
 * its new one. Because each follower has its own random damping, the strands spread apart and then
 * converge.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RibbonStyle extends Style {
    private Paint paint = null;
    private Painter[] painters = new Painter[50];
    private float x;
    private float y;

    public RibbonStyle() {
        for (int i = 0; i < painters.length; i++)
            painters[i] = new Painter();
    }

    @Override
    public RibbonStyle reSetStyle() {
        return new RibbonStyle();
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < painters.length; i++) {
            float prevX = painters[i].dx;
            float prevY = painters[i].dy;
            // The follower's velocity gains 10% of its offset from the target and is then damped
            // by ease. Example: dx=100, x=0, ax=0, ease=0.8 gives ax=(0+10)*0.8=8, so dx becomes
            // 92.
            painters[i].dx -= (painters[i].ax = (painters[i].ax + (painters[i].dx - x) * 0.1f) * (painters[i].ease));
            painters[i].dy -= (painters[i].ay = (painters[i].ay + (painters[i].dy - y) * 0.1f) * (painters[i].ease));
            canvas.drawLine(prevX, prevY, painters[i].dx, painters[i].dy, paint);
        }
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // A stroke width of 0 is Android's hairline, one pixel wide whatever the canvas scale.
        paint.setStrokeWidth(0);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {

    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        draw(canvas);
    }

    @Override
    public void strokeStart(float x, float y) {
        this.x = x;
        this.y = y;

        for (Painter painter : painters) {
            painter.dx = x;
            painter.dy = y;
        }
    }

    @Override
    public void strokeEnd(boolean colorChange) {
        if (colorChange)
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
    }

    private static class Painter {
        /**
         * The starting positions 240,300 are replaced by the touch point once strokeStart runs.
         */
        float ax = 0, ay = 0, dx = 240, dy = 300;
        final float ease;

        public Painter() {
            // nextFloat lies in [0,1), so ease falls in [0.6, 0.9); a lower ease damps motion
            // harder and slows the strand.
            ease = 0.6f + 0.3f * RAND.nextFloat();
        }
    }
}
