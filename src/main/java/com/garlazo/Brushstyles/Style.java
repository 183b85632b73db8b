/*
 * Defines the contract each brush follows: setPaint receives the drawing paint, strokeStart marks
 * touch-down, stroke draws onto the canvas at one touch point, and strokeEnd runs at lift-off.
 * reSetStyle returns a fresh instance, dropping any per-stroke state.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.Random;

public abstract class Style {
    public static final Path PATH = new Path();
    public static final Random RAND = new Random();
    public static final Rect RECT = new Rect();
    /**
     * Shared by the brushes; the subclasses here pick with nextInt(length - 1), which yields
     * indices 0 to 10 of these 12.
     */
    public static final int[] COLOR_ARRAY = new int[] { 0xffff0000, 0xffff00ff, 0xfffff200,
            0xff00a651, 0xff464646, 0xff6dcff6, 0xfff26c4f, 0xff0054a6,0xff630460,0xff362f2d,0xff92278f,0xff92278f };

    public abstract void setPaint(Paint paint);

    public abstract void setPaintEraserPaint(Paint paint);

    public abstract Style reSetStyle();

    public abstract void stroke(Canvas cv, float x, float y);

    public abstract void draw(Canvas canvas);

    public abstract void strokeStart(float x, float y);

    public abstract void strokeEnd(boolean isRandColorOn);
}
