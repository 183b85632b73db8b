/*
 * Paints a trail of texture stamps. setPaint must be called before stroke, because it decodes the
 * normal and blur textures that stroke scales. For a point outside the box held in rect, stroke
 * chooses a random square size and tints a resized blur with a random palette colour. It draws
 * that blur and then the resized texture centred on the point, and sets rect to a new box around
 * it. Nothing resets rect between strokes.
 */
package com.garlazo.Brushstyles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixvalio.drawing.sketchpad.Drawing;
import com.ixvalio.drawing.sketchpad.R;

public class Shader17 extends Style {

    Bitmap resizedTexture, colorTexture, normalTexture, blurTexture;
    /**
     * RectF.contains returns false on an empty rect, so the first point always draws.
     */
    RectF rect = new RectF(0f, 0f, 0f, 0f);

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setPaint(Paint paint) {
        normalTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_normal17);
        blurTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_blur17);
    }

    protected float range(float rand, float min, float max) {
        // rand is read as a percentage of the way from min to max, e.g. 10 between 50 and 150
        // gives 60.
        return (max - min) * rand / 100f + min;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    

    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {

        // Suppresses stamps until the point leaves the last box, which extends width/1.5 each way,
        // e.g. 40 px for a 60 px stamp.
        if (!rect.contains(x, y)) {

            resizedTexture = getResizeTexture(normalTexture);
            // The blur layer gets the same dimensions as the texture layer, so both are centred
            // identically.
            colorTexture = Bitmap.createScaledBitmap(blurTexture, resizedTexture.getWidth(), resizedTexture.getHeight(), false);
            colorTexture = getColorBitmap(colorTexture, COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
            canvas.drawBitmap(colorTexture, x - colorTexture.getWidth() / 2, y - colorTexture.getHeight() / 2, new Paint());
            canvas.drawBitmap(resizedTexture, x - resizedTexture.getWidth() / 2, y - resizedTexture.getHeight() / 2, new Paint());
            rect = new RectF(x - resizedTexture.getWidth() / 1.5f, y - resizedTexture.getHeight() / 1.5f, resizedTexture.getWidth() / 1.5f + x, resizedTexture.getHeight() / 1.5f + y);

        }
    }

    @Override
    public Style reSetStyle() {
        return new Shader17();
    }

    private Bitmap getResizeTexture(Bitmap bmp) {
        // Side length runs from half to just under the full texture width, since nextInt(100)
        // stops at 99, e.g. 50–99 for 100 px.
        int size = (int) range(RAND.nextInt(100), normalTexture.getWidth() / 2, normalTexture.getWidth());
        return Bitmap.createScaledBitmap(bmp, size, size, false);
    }

    private Bitmap getColorBitmap(Bitmap source, int color) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int offset = i * width + j;
                // Keeps the pixel's alpha and uses the colour's RGB, e.g. 0xFF202020 tinted with
                // 0x000000FF gives 0xFF0000FF; the colour's own alpha is ignored.
                pixels[offset] = (pixels[offset] & ~0xffffff) | (color & 0xffffff);
            }
        }

        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * No reset of rect, so a stroke that begins inside the previous box stays blank until it moves
     * out.
     */
    @Override
    public void strokeStart(float x, float y) {

    }

    @Override
    public void strokeEnd(boolean colorChange) {

    }
}
