/*
 * Draws one fixed wave shape at every stroke point: a curve that dips below the point, then one
 * that rises above it, together spanning 12 × brushSize to the right. setPaint derives brushSize
 * from the incoming stroke width and thins the paint, so it must run before stroke or strokeEnd.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class SineWaveStyle extends Style {
    private Paint paint;
    private float brushSize;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        // Example: a stroke width of 20 gives brushSize 10 and a drawn line width of round(2) = 2.
        brushSize = 0.5f * paint.getStrokeWidth();
        paint.setStrokeWidth(Math.round(brushSize * 0.2f));
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {

    }

    @Override
    public SineWaveStyle reSetStyle() {
        return new SineWaveStyle();
    }

    private Path makeWave(float x, float y) {
        Path wave = new Path();

        wave.moveTo(x, y);
        // The canvas y axis points down, so the control point at +5 × brushSize bends the first
        // half below the point. A quadratic curve peaks at half its control offset, 2.5 ×
        // brushSize.
        wave.quadTo(x + 3 * brushSize, y + 5 * brushSize, x + 6 * brushSize, y);
        wave.moveTo(x + 6 * brushSize, y);
        // The second half mirrors the first upward, ending back on y at x + 12 × brushSize.
        wave.quadTo(x + 9 * brushSize, y - 5 * brushSize, x + 12 * brushSize, y);

        return wave;
    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {
        canvas.drawPath(makeWave(x, y), paint);
    }

    @Override
    public void strokeStart(float x, float y) {

    }

    @Override
    public void strokeEnd(boolean colorChange) {
        if (colorChange) {
            // nextInt(length - 1) picks from the first length - 1 palette entries.
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }


}
