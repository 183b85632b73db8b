/*
 * Draws a hollow heart outline at each touch point, sized by the incoming paint's stroke width.
 * setPaint must run first, because it stores, thins and measures that paint.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class HeartHolo extends Style {

	Paint paint;
	private float squre_width, brushSize;
	private Path mPath;

	@Override
	public void setPaint(Paint paint) {
		// Keeps the caller's Paint itself, so the style and width changes below also alter that
		// paint.
		this.paint = paint;
		this.paint.setStyle(Paint.Style.STROKE);
		brushSize = paint.getStrokeWidth();
		// The outline becomes a tenth of the original width, rounded, so a brush of 10 gives an
		// outline of 1.
		this.paint.setStrokeWidth(Math.round(brushSize * .1f));
		squre_width = brushSize * 10;
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public HeartHolo reSetStyle() {
		return new HeartHolo();
	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		mPath = new Path();
		// With a width of 100, the outline starts at the tip (x, y+50) and curves through control
		// (x-50, y-50) to the notch (x, y-25). The second curve mirrors this back to the tip.
		mPath.moveTo(x, (squre_width / 2) + y);

		mPath.quadTo(x - (squre_width / 2), y - (squre_width / 2), x,
				y - (squre_width / 4));

		mPath.quadTo((squre_width / 2) + x, y - (squre_width / 2), x,
				(squre_width / 2) + y);

		canvas.drawPath(mPath, paint);
	}

	@Override
	public void strokeStart(float x, float y) {

	}

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void strokeEnd(boolean isRandom) {
		if (isRandom) {
			paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		}

	}

}
