package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class LinearGradientextra extends Style {

	Paint paint;
	float prevX, prevY;
	Path mPath = new Path();

	public int colors[] = { 2144431726, 2146500608, 2137589254, 2139285222,
			2131087312, 2131127147, 2131127147, 2144299526, 2138521609,
			2139325410, -16513841, -16513942, -3223702, -196864,
			-9869051, -1267476, 2146216172, -9894807, -7938427,
			-16593406, -16685311, -1, -7697782, 2130706432 };
	float swellSteps = 0, shrinkSteps = 0;
	int pointCount = 0;
	public final int[] COLOR_ARRAY = { -65536, -32768, -256,
			-10158546, -16711681, -16681761, -2162374, -16513868,
			-119049, -5987164, -15395563, -16640, -3081640,
			-10417397, -7731096, -16490572, -16031432, -10417314,
			-10405877, -65536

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
			paint.setShader(new android.graphics.LinearGradient(prevX, prevY, x,
					y, COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)],
					COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)],
					Shader.TileMode.CLAMP));
		}
		float dx = Math.abs(x - prevX);
		float dy = Math.abs(y - prevY);
		// Moves shorter than 3px in both axes add no curve, but the draw and the path reset still
		// happen.
		if (dx >= 3 || dy >= 3) {
			mPath.quadTo(prevX, prevY, x, y);
			// stroke width swells, then shrinks, then starts over
			if (swellSteps < 25) {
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
		// Only the latest segment is kept in the path, so each draw adds one short piece rather
		// than repainting the whole stroke.
		mPath.reset();
		mPath.moveTo(x, y);
		prevX = x;
		prevY = y;
	}

	@Override
	public LinearGradientextra reSetStyle() {
		return new LinearGradientextra();
	}

	/**
	 * This maps a 0–100 value linearly onto start..stop. For example, range(50, 0, 10) returns 5.
	 */
	protected float range(float percentage, float start, float stop) {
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
