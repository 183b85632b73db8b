/*
 * Draws a hollow rectangle 5 brush widths wide and 3 tall, centred on each touch point. setPaint
 * must run first, and because it keeps the caller's paint, its thinning of the stroke changes that
 * paint too.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class RectHolo extends Style {

	Paint paint;
	private float brushSize;
	float tempx, tempy;
	private Path mPath;

	@Override
	public void setPaint(Paint paint) {
		this.paint = paint;
		this.paint.setStyle(Paint.Style.STROKE);
		brushSize = paint.getStrokeWidth();
		// The outline becomes a tenth of the width, rounded, so 10 gives 1.
		this.paint.setStrokeWidth(Math.round(brushSize * .1f));
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public RectHolo reSetStyle() {
		return new RectHolo();
	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {

		float tempx = x - ((brushSize * 5) / 2);
		// With brushSize 10, the top-left corner is (x-25, y-15) and the box is 50 by 30.
		float tempy = y - ((brushSize * 3) / 2);
		mPath = new Path();
		mPath.moveTo(tempx, tempy);

		mPath.lineTo(tempx + (brushSize * 5), tempy);

		mPath.lineTo(tempx + (brushSize * 5), tempy
				+ (brushSize * 3));

		mPath.lineTo((tempx), tempy + (brushSize * 3));

		mPath.lineTo((tempx), tempy);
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
