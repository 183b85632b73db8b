package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * "Crismas Tree": a tree outline at each point, three stacked triangles on a small trunk.
 */
public class CrishmasTree extends Style {
    private Paint paint = null;
    private float brushSize;
    private float squre_width;

    private Path mPath;

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setStyle(Paint.Style.STROKE);
        // This is read before the width is overwritten below, because setStrokeWidth changes the
        // caller's paint.
        brushSize = paint.getStrokeWidth();
        // Like HeartHolo: the outline is a tenth of the width, and the tree fits a square ten
        // times the width, so width 8 gives a 1px outline and an 80px tree.
        this.paint.setStrokeWidth(Math.round(brushSize * .1f));
        squre_width = brushSize * 10;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }

    @Override
    public CrishmasTree reSetStyle() {
        return new CrishmasTree();
    }

    @Override
    public void stroke(Canvas cv, float x, float y) {
        // Top-left corner of the square, as in StarHolo.
        final float startX = x - squre_width / 2;
        final float startY = y - squre_width / 2;
        // A fresh path is made per point, so trees from earlier points are not drawn again.
        mPath = new Path();
        // top, middle and bottom tiers, each wider and lower than the last
        addTier(startX, startY, 0.00f, 0.32f, 0.20f);
        addTier(startX, startY, 0.18f, 0.56f, 0.30f);
        addTier(startX, startY, 0.38f, 0.82f, 0.40f);
        // trunk
        mPath.addRect(startX + squre_width * 0.42f, startY + squre_width * 0.82f,
                startX + squre_width * 0.58f, startY + squre_width, Path.Direction.CW);
        cv.drawPath(mPath, paint);
    }

    // One triangle: apex at the centre line, base from centre - halfBase to centre + halfBase.
    private void addTier(float startX, float startY, float top, float base, float halfBase) {
        // This uses mPath, so it only works after stroke has made the path.
        mPath.moveTo(startX + squre_width * 0.5f, startY + squre_width * top);
        mPath.lineTo(startX + squre_width * (0.5f + halfBase), startY + squre_width * base);
        mPath.lineTo(startX + squre_width * (0.5f - halfBase), startY + squre_width * base);
        mPath.close();
    }

    @Override
    public void strokeStart(float x, float y) {
    }

    @Override
    public void strokeEnd(boolean isRandColorOn) {
        if (isRandColorOn) {
            paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
        }
    }

    @Override
    public void draw(Canvas canvas) {

    }
}
