/*
 * Draws each move as a straight line from the previous point, using its own copy of the base
 * paint. strokeStart must open each stroke, and the caller's paint stays unchanged.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalPaint extends Style {

	private Paint paint = null;
	private float prevX, prevY;

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void setPaint(Paint basePaint) {
		paint = new Paint(basePaint);
		// Round caps hide the seams where consecutive segments meet at an angle.
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		canvas.drawLine(prevX, prevY, x, y, paint);
		prevX = x;
		prevY = y;
	}

	@Override
	public void strokeStart(float x, float y) {
		prevX = x;
		prevY = y;
	}

	@Override
	public Style reSetStyle() {
		return new NormalPaint();
	}

	@Override
	public void strokeEnd(boolean isRandom) {

		if (isRandom) {
			paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		}

	}

}
