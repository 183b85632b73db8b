/*
 * Draws fur-like strands between the current touch point and nearby earlier points. strokeStart
 * does not clear the stored points, so every point ever passed to stroke is kept. Each call
 * therefore walks all of them, and its cost grows over the instance's life.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LongfurStyle extends Style {

	private Paint paint = null;
	private FArray pointsX = new FArray();
	private FArray pointsY = new FArray();

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public LongfurStyle reSetStyle() {
		return new LongfurStyle();
	}

	@Override
	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	@Override
	public void setPaintEraserPaint(Paint eraserPaint) {

	}

	@Override
	public void stroke(Canvas canvas, float x, float y) {
		pointsX.add(x);
		pointsY.add(y);

		final FArray.Iterator iterator1 = pointsX.iterator();
		final FArray.Iterator iterator2 = pointsY.iterator();

		while (iterator1.hasNext()) {
			float px = iterator1.next();
			float py = iterator2.next();
			float dx = px - x;
			float dy = py - y;

			final float angleTo = RAND.nextFloat();
			// This is the squared distance, so 4000 is about 63 px. A point 30 px away gives 900
			// and is skipped with a chance of 0.225.
			final float distance = (dx * dx + dy * dy);

			// nearer points are more likely to get a strand
			if (distance >= 4000 || RAND.nextFloat() <= (distance / 4000))
				continue;

			dx *= angleTo;
			dy *= angleTo;

			// With a random fraction t, the strand runs from t of the way from the current point
			// toward the stored one, to t of the way back from the stored one. Up to 2 px of
			// jitter is added.
			float targetX = px - dx;
			float targetY = py - dy;
			final float localXJitter = RAND.nextFloat() * 2;
			final float localYJitter = RAND.nextFloat() * 2;
			canvas.drawLine(x + dx, y + dy, targetX + localXJitter, targetY
					+ localYJitter, paint);
		}

	}

	@Override
	public void strokeStart(float x, float y) {

	}

	@Override
	public void strokeEnd(boolean isRandom) {
		if (isRandom) {
			paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		}

	}

}
