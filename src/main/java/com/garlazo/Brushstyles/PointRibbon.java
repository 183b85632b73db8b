/*
 * Animates 40 points that spring toward the latest touch point, leaving dotted trails. strokeStart
 * snaps them all to the touch-down point. Each stroke updates the target and advances every point
 * one step, drawing it both before and after the step.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PointRibbon extends Style {

	private float x, y;
	private Paint paint = null;
	private Painter[] painters = new Painter[40];

	private static class Painter {
		/**
		 * The position (240, 300) is used only until strokeStart moves every painter to the touch
		 * point.
		 */
		float ax = 0.0f, ay = 0.0f, dx = 240.0f, dy = 300.0f;
		/**
		 * Each painter gets its own damping in [0.4, 0.6), so the points drift apart as they chase
		 * the target.
		 */
		final float ease = 0.4f + 0.2f * RAND.nextFloat();
	}

	public final int[] COLOR_ARRAY = { 0xffff0000, 0xffff8000, 0xffffff00,
			0xff64fe2e, 0xff00ffff, 0xff0174df, 0xffdf013a, 0xff0404b4,
			0xfffe2ef7, 0xffa4a4a4, 0xff151515, 0xffffbf00, 0xffd0fa58,
			0xff610b0b, 0xff8a0868, 0xff045fb4, 0xff0b6138, 0xff610b5e,
			0xff61380b, 0xffff0000

	};

	public PointRibbon() {
		for (int i = 0; i < painters.length; ++i) {
			painters[i] = new Painter();
		}
	}

	@Override
	public PointRibbon reSetStyle() {
		return new PointRibbon();
	}

	@Override
	public void draw(final Canvas canvas) {
		for (int i = 0; i < painters.length; i++) {
			final float px = painters[i].dx;
			final float py = painters[i].dy;
			final Painter painter = painters[i];
			// damped spring pulling each painter toward the touch point
			painter.ax = (painter.ax + (painters[i].dx - x) * 0.1f)
					* painters[i].ease;
			// For example, a painter at 100 with target 0, ax 0 and ease 0.5 gets ax (0 + 10) *
			// 0.5 = 5, which moves it to 95.
			painter.dx += -painter.ax;
			painter.ay = (painter.ay + (painters[i].dy - y) * 0.1f)
					* painters[i].ease;
			painter.dy += -painter.ay;
			canvas.drawCircle(px, py, 1, paint);
			canvas.drawCircle(painters[i].dx, painters[i].dy, 1, paint);
		}

	}

	@Override
	public void setPaint(Paint paint) {
		this.paint = paint;
		// Stores the caller's paint itself, so setting a zero (hairline) width here also changes
		// that paint.
		this.paint.setStrokeWidth(0.0f);
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		this.x = x;
		this.y = y;
		draw(canvas);

	}

	@Override
	public void strokeStart(float x, float y) {
		this.x = x;
		this.y = y;
		for (int i = 0, painterCount = painters.length; i < painterCount; ++i) {
			final Painter painter = painters[i];
			painter.dx = x;
			painter.dy = y;
		}

	}

	@Override
	public void strokeEnd(boolean isRandom) {
		if (isRandom) {
			paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		}

	}

}
