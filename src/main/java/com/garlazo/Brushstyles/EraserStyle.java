package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws with the eraser paint, which is either the background colour or a CLEAR xfermode when a
 * picture is the background.
 */
public class EraserStyle extends Style {
    /**
     * Null until setPaintEraserPaint. stroke needs it first.
     */
    private Paint eraserPaint = null;

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public EraserStyle reSetStyle() {
        return new EraserStyle();
    }

    @Override
    public void setPaint(Paint paint) {
        // The brush paint is not used: the eraser draws with the paint from setPaintEraserPaint.
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
        // Its width is the current brush size and its cap is already ROUND, so it is used as is.
        this.eraserPaint = paint;
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        // A line from the last point joins fast moves without gaps. Its width and cap come from
        // the eraser paint.
        cv.drawLine(prevX, prevY, x, y, eraserPaint);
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
        // An eraser has no colour of its own, so the random colour option does nothing here.
    }
}
