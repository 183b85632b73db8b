/*
 * Draws each move as a straight line from the previous touch point, on a copy of the base paint
 * with a new random vertical gradient. strokeStart must run at the start of each stroke, so that
 * the first segment begins at the touch-down point rather than at the last point of the previous
 * stroke.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradient1 extends Style {

	Paint paint;
	float prevX, prevY;
	private float brushSize;

	public int colors[] = { 0xffd16e6e, 0xfff10000, 0xff690606, 0xff82e6e6,
			0xff05cfd0, 0xff066b6b, 0xff066b6b, 0xffcf6a06, 0xff774009,
			0xff8383e2, 0xff0404cf, 0xff04046a, 0xffcecf6a, 0xfffcff00,
			0xff696905, 0xffeca8ec, 0xffeca8ec, 0xff690469, 0xff86de85,
			0xff02ce02, 0xff016701, 0xffffffff, 0xff8a8a8a, 0xff000000 };

	@Override
	public void setPaint(Paint basePaint) {
		this.paint = new Paint(basePaint);
		this.paint.setStyle(Paint.Style.STROKE);
		brushSize = basePaint.getStrokeWidth();
		
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		// A new random gradient is used for each segment. nextInt(colors.length - 1) never picks
		// the last entry.
		paint.setShader(new android.graphics.LinearGradient(0, 0, 0, Math
				.round(brushSize), colors[RAND.nextInt(colors.length - 1)],
				colors[RAND.nextInt(colors.length - 1)], Shader.TileMode.MIRROR));
		// With MIRROR tiling, the gradient repeats every rounded brush width down the canvas. The
		// line's colours therefore depend on its absolute y, not on its length.
		canvas.drawLine(x,y,prevX, prevY, paint);
		prevX = x;
		prevY = y;

	}

	@Override
	public LinearGradient1 reSetStyle() {
		return new LinearGradient1();
	}

	@Override
	public void strokeStart(float x, float y) {
		prevX = x;
		prevY = y;

	}

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void strokeEnd(boolean isRandom) {

	}

}
