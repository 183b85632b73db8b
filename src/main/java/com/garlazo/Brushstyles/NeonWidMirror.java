/*
 * Draws a neon line plus its reflection across the vertical line at half of
 * ConstantUtils.device_width. Each move adds one smoothed segment to both paths. draw stacks five
 * passes of a red outer-blur paint for the glow, then a thin white core over the current and
 * previous segments, for the original and then for the mirror. The base paint is ignored, and
 * strokeStart must open each stroke.
 */
package com.garlazo.Brushstyles;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvalio.drawing.sketchpad.ConstantUtils;

public class NeonWidMirror extends Style {
	private Paint paint = null;
	private Paint paintBlur = null;
	private Path mPath = new Path();
	private Path mPath1 = new Path();
	private Path mirrorPath = new Path();
	private Path mirrorPath1 = new Path();
	private float prevX, prevY;
	public final int[] COLOR_ARRAY = { 0xffff0000, 0xffff8000, 0xffffff00,
			0xff64fe2e, 0xff00ffff, 0xff0174df, 0xffdf013a, 0xff0404b4,
			0xfffe2ef7, 0xffa4a4a4, 0xff151515, 0xffffbf00, 0xffd0fa58,
			0xff610b0b, 0xff8a0868, 0xff045fb4, 0xff0b6138, 0xff610b5e,
			0xff61380b, 0xffff0000

	};

	@Override
	public void draw(Canvas canvas) {
		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paint);
		canvas.drawPath(mPath, paint);
		canvas.drawPath(mPath, paint);

		canvas.drawPath(mPath, paintBlur);
		// Redrawing the previous segment's core keeps it above the new segment's glow.
		canvas.drawPath(mPath1, paintBlur);

		canvas.drawPath(mirrorPath, paint);

		canvas.drawPath(mirrorPath, paint);

		canvas.drawPath(mirrorPath, paint);
		canvas.drawPath(mirrorPath, paint);
		canvas.drawPath(mirrorPath, paint);

		canvas.drawPath(mirrorPath, paintBlur);
		canvas.drawPath(mirrorPath1, paintBlur);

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
		// points, with the previous touch point as control. With previous (100,0) and current
		// (200,40) it ends at (150,20).
		mPath.quadTo(prevX, prevY, (prevX + x) / 2, (prevY + y) / 2);
		// same stroke reflected across the vertical centre of the screen
		mirrorPath.quadTo(ConstantUtils.device_width - prevX, prevY,
				ConstantUtils.device_width - (prevX + x) / 2, (prevY + y) / 2);
		draw(canvas);
		// The copies are taken before the resets below, so this segment's cores survive into the
		// next draw.
		mPath1 = new Path(mPath);
		mirrorPath1 = new Path(mirrorPath);
		mPath.reset();
		mirrorPath.reset();
		mPath.moveTo((prevX + x) / 2, (prevY + y) / 2);
		// The mirror x is device_width minus x, so on a width of 1080 the midpoint 150 maps to
		// 930.
		mirrorPath.moveTo(ConstantUtils.device_width - ((prevX + x) / 2),
				(prevY + y) / 2);
		prevX = x;
		prevY = y;

	}

	@Override
	public Style reSetStyle() {
		return new NeonWidMirror();
	}

	@Override
	public void strokeStart(float x, float y) {
		mPath.moveTo(x, y);
		mirrorPath.moveTo(ConstantUtils.device_width - x, y);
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
