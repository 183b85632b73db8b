package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradient1 extends Style {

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
		// The segment joins the previous point to this one. strokeStart must have set prevX and
		// prevY before the first call.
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
