/*
 * Draws a neon line. Each move adds one smoothed curve segment, drawn five times with a red
 * outer-blur paint for the glow and once with a thin white paint for the core, while the base
 * paint is ignored. The state is the current segment, a copy of the previous one and the previous
 * touch point, so strokeStart must open each stroke.
 */
package com.garlazo.Brushstyles;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class NeonStyle1 extends Style {
	private Paint paint = null;
	private Path mPath = new Path();
	private Path mPath1 = new Path();
	private float prevX, prevY;
	private Paint paintBlur = null;
	public final int[] COLOR_ARRAY = { 0xffff0000, 0xffff8000, 0xffffff00,
			0xff64fe2e, 0xff00ffff, 0xff0174df, 0xffdf013a, 0xff0404b4,
			0xfffe2ef7, 0xffa4a4a4, 0xff151515, 0xffffbf00, 0xffd0fa58,
			0xff610b0b, 0xff8a0868, 0xff045fb4, 0xff0b6138, 0xff610b5e,
			0xff61380b, 0xffff0000

	};

	@Override
	public void draw(Canvas canvas) {
		// Repeating the blurred pass stacks its partly transparent halo, which strengthens the
		// glow.
		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paint);
		canvas.drawPath(mPath, paint);
		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paintBlur);
		// Redrawing the previous segment's white core keeps it on top of the new segment's glow.
		canvas.drawPath(mPath1, paintBlur);

	}

	@Override
	public void setPaint(Paint basePaint) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setColor(0xFFFF0000);
		paint.setMaskFilter(new BlurMaskFilter(16.0f,
				BlurMaskFilter.Blur.OUTER));
		paint.setStrokeWidth(5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.BEVEL);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setAlpha(255);

		paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintBlur.setAntiAlias(true);
		paintBlur.setDither(true);
		paintBlur.setColor(0xFFFFFFFF);
		paintBlur.setStrokeWidth(5f);
		paintBlur.setStyle(Paint.Style.STROKE);
		paintBlur.setAlpha(255);
		paintBlur.setStrokeJoin(Paint.Join.BEVEL);
		paintBlur.setStrokeCap(Paint.Cap.BUTT);

	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		// The curve runs from the last midpoint to the midpoint of the previous and current
		// points, with the previous touch point as control. With previous (0,0) and current
		// (10,20) it ends at (5,10).
		mPath.quadTo(prevX, prevY, (prevX + x) / 2, (prevY + y) / 2);

		draw(canvas);
		// The copy is taken before the reset, so this segment's core is redrawn in the next call.
		mPath1 = new Path(mPath);
		mPath.reset();
		mPath.moveTo((prevX + x) / 2, (prevY + y) / 2);
		prevX = x;
		prevY = y;
	}

	@Override
	public Style reSetStyle() {
		return new NeonStyle1();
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
		// Picks a new glow colour at every stroke end whatever isRandom is, and the random index
		// never picks the last entry.
		paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);

	}

}
