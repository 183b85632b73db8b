package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradient extends Style {

	Paint paint;
	float prevX, prevY;
	private float brushSize;

	public int colors[] = { -3051922, -983040, -9894394, -8198426,
			-16396336, -16356501, -16356501, -3184122, -8962039,
			-8158238, -16513841, -16513942, -3223702, -196864,
			-9869051, -1267476, -1267476, -9894807, -7938427,
			-16593406, -16685311, -1, -7697782, -16777216 };

	@Override
	public void setPaint(Paint basePaint) {
		// The base paint is copied, so setting a shader here leaves the caller's paint unchanged.
		this.paint = new Paint(basePaint);
		this.paint.setStyle(Paint.Style.STROKE);
		brushSize = basePaint.getStrokeWidth();
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		// Each circle gets its own random two-colour gradient. It is mirrored every brushSize
		// pixels down the screen, so the same colour bands appear at the same heights whatever the
		// point.
		paint.setShader(new android.graphics.LinearGradient(0, 0, 0, Math
				.round(brushSize), colors[RAND.nextInt(colors.length - 1)],
				colors[RAND.nextInt(colors.length - 1)], Shader.TileMode.MIRROR));
		canvas.drawCircle(x, y, brushSize, paint);
		prevX = x;
		prevY = y;

	}

	@Override
	public LinearGradient reSetStyle() {
		return new LinearGradient();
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
