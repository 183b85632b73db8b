package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Outlined squares along the stroke, each turned to the direction of the move and sized by how
 * far the finger went.
 */
public class SquareStyle extends Style {
    private Paint paint = null;

    private float prevX;
    private float prevY;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public SquareStyle reSetStyle() {
        return new SquareStyle();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        // Changes the caller's paint itself, like RectStyle.
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        final float dx = x - prevX;
        final float dy = y - prevY;
        // Side is the distance moved, at least 6px so slow moves still show a square.
        final float half = Math.max((float) Math.sqrt(dx * dx + dy * dy), 6f) / 2;
        // A (30, 40) move gives a 50px side turned about 53 degrees. atan2 of a zero move is 0, so
        // a still finger draws an unturned 6px square.
        final float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));

        cv.save();
        // Turning about the point keeps the square centred on it. restore keeps the turn off any
        // later drawing.
        cv.rotate(degrees, x, y);
        cv.drawRect(x - half, y - half, x + half, y + half, paint);
        cv.restore();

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
