/*
 * Draws each move as a segment from the previous point, using its own white, round-capped paint
 * and ignoring the base paint. The shader and the stroke width change as the stroke goes on. The
 * path and the previous point persist between calls, so strokeStart must open each stroke.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class LinearGradientextra extends Style {

	Paint paint;
	float prevX, prevY;
	Path mPath = new Path();

	public int colors[] = { 0x7fd16e6e, 0x7ff10000, 0x7f690606, 0x7f82e6e6,
			0x7f05cfd0, 0x7f066b6b, 0x7f066b6b, 0x7fcf6a06, 0x7f774009,
			0x7f8383e2, 0xff0404cf, 0xff04046a, 0xffcecf6a, 0xfffcff00,
			0xff696905, 0xffeca8ec, 0x7feca8ec, 0xff690469, 0xff86de85,
			0xff02ce02, 0xff016701, 0xffffffff, 0xff8a8a8a, 0x7f000000 };
	float swellSteps = 0, shrinkSteps = 0;
	int pointCount = 0;
	public final int[] COLOR_ARRAY = { 0xffff0000, 0xffff8000, 0xffffff00,
			0xff64fe2e, 0xff00ffff, 0xff0174df, 0xffdf013a, 0xff0404b4,
			0xfffe2ef7, 0xffa4a4a4, 0xff151515, 0xffffbf00, 0xffd0fa58,
			0xff610b0b, 0xff8a0868, 0xff045fb4, 0xff0b6138, 0xff610b5e,
			0xff61380b, 0xffff0000

	};

	@Override
	public void setPaint(Paint basePaint) {

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(0xFFFFFFFF);
		paint.setStrokeWidth(6.0f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(255);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		// pick a new gradient every seventh point
		if (pointCount < 6) {
			pointCount++;
		} else {
			pointCount = 0;
			// The gradient runs from the previous point to the current one, and CLAMP holds the
			// end colours beyond it. Until the first swap the paint has no shader and draws white.
			paint.setShader(new android.graphics.LinearGradient(prevX, prevY, x,
					y, COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)],
					COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)],
					Shader.TileMode.CLAMP));
		}
		float dx = Math.abs(x - prevX);
		float dy = Math.abs(y - prevY);
		if (dx >= 3 || dy >= 3) {
			// The path was moved to the previous point, so using that point as the control makes
			// this segment straight.
			mPath.quadTo(prevX, prevY, x, y);
			// stroke width swells, then shrinks, then starts over
			if (swellSteps < 25) {
				// Starting from 6, 25 steps of 0.4 reach about 16 and 25 more return to about 6.
				// One further qualifying move only resets the counters.
				paint.setStrokeWidth(paint.getStrokeWidth() + 0.4f);
				swellSteps++;
			} else if (shrinkSteps < 25) {
				paint.setStrokeWidth(paint.getStrokeWidth() - 0.4f);
				shrinkSteps++;
			} else {
				shrinkSteps = 0;
				swellSteps = 0;
			}
		}

		canvas.drawPath(mPath, paint);
		// Resetting and moving to the current point keeps the path to a single segment, so each
		// call draws only its new piece.
		mPath.reset();
		mPath.moveTo(x, y);
		prevX = x;
		prevY = y;
	}

	@Override
	public LinearGradientextra reSetStyle() {
		return new LinearGradientextra();
	}

	protected float range(float percentage, float start, float stop) {
		// Linear interpolation by percent: range(50, 10, 20) gives 15.
		return start + (stop - start) * percentage / 100f;
	}

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void strokeStart(float x, float y) {
		mPath.moveTo(x, y);
		prevX = x;
		prevY = y;

	}

	@Override
	public void strokeEnd(boolean isRandom) {
		mPath.reset();

	}

}
