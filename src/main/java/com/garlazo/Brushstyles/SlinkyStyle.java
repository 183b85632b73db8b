/*
 * Stamps one outlined ellipse per touch point, centered on the point and sized from the previous
 * point's coordinates, so a drag leaves a chain of overlapping rings. setPaint must run before
 * stroke; it halves the stroke width, switches to outline drawing and sets alpha 150 on the
 * caller's Paint.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class SlinkyStyle extends Style {
    private float prevX;
    private float prevY;
    private RectF mReusableOvalRect = new RectF();
    private Paint paint = null;
    private float orientation;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setStrokeWidth(paint.getStrokeWidth() * 0.5f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAlpha(150);
    }
    
    @Override
    public void setPaintEraserPaint(Paint paint) {
    }	

    @Override
    public SlinkyStyle reSetStyle() {
        return new SlinkyStyle();
    }
    
    @Override
    public void stroke(Canvas canvas, float x, float y) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // orientation is in radians and is converted to degrees for Canvas.rotate, pivoting at the
        // touch point; restore undoes the rotation before the next stamp.
        canvas.rotate((float)((orientation * 180) / Math.PI), x, y);

        // Half-width and half-height are the previous x and y divided by 8, not a delta: a
        // previous point at (400, 240) gives an oval 100 wide and 60 tall.
        mReusableOvalRect.left = x - prevX / 8;
        mReusableOvalRect.right = x + prevX / 8;
        mReusableOvalRect.top = y - prevY / 8;
        mReusableOvalRect.bottom = y + prevY / 8;
        canvas.drawOval(mReusableOvalRect, paint);
        canvas.restore();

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
