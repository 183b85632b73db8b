package com.garlazo.Brushstyles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixvalio.drawing.sketchpad.Drawing;
import com.ixvalio.drawing.sketchpad.R;

/*
 * Extends Style & creates the stroke / draw functions
 */
public class Shader1 extends Style {

    Bitmap resizedTexture, colorTexture, normalTexture, blurTexture;
    RectF rect = new RectF(0f, 0f, 0f, 0f);

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setPaint(Paint paint) {
        // Must run before stroke, which reads both textures; the paint argument is not used.
        normalTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_normal1);
        blurTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_blur1);
    }

    protected float range(float rand, float min, float max) {
        // Maps rand 0..99 onto [min, max); with min 100, max 300 and rand 50 this gives 200.
        return (max - min) * rand / 100f + min;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {


    }

    @Override
    public void stroke(Canvas canvas, float x, float y) {

        // Stamps only once the pointer leaves the last stamp's area. The empty starting rect
        // contains no point, so the first point always stamps.
        if (!rect.contains(x, y)) {

            resizedTexture = getResizeTexture(normalTexture);
            // Blur is scaled to the resized texture's size so both center on the same point.
            colorTexture = Bitmap.createScaledBitmap(blurTexture, resizedTexture.getWidth(), resizedTexture.getHeight(), false);
            colorTexture = getColorBitmap(colorTexture, COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
            // The tinted blur draws first and the untinted texture over it.
            canvas.drawBitmap(colorTexture, x - colorTexture.getWidth() / 2, y - colorTexture.getHeight() / 2, new Paint());
            canvas.drawBitmap(resizedTexture, x - resizedTexture.getWidth() / 2, y - resizedTexture.getHeight() / 2, new Paint());
            // Reaches width/1.5 on each side, so a 90 px stamp blocks a 120 px square and the next
            // stamp lands apart.
            rect = new RectF(x - resizedTexture.getWidth() / 1.5f, y - resizedTexture.getHeight() / 1.5f, resizedTexture.getWidth() / 1.5f + x, resizedTexture.getHeight() / 1.5f + y);

        }
    }

    @Override
    public Style reSetStyle() {
        return new Shader1();
    }

    
    /*
     * getResizeTexture method
     * parameters: object Bitmap bmp
     * return object Bitmap, which was resized from parameter with percentage
     * return, return the new scaled bitmap
     */
    private Bitmap getResizeTexture(Bitmap bmp) {
    	
    	//preparing the value from resizing
        int size = (int) range(RAND.nextInt(100), normalTexture.getWidth() / 3, normalTexture.getWidth());
        // Output is square even if the texture is not; size runs from a third of the texture width
        // up to just under full width.
        return Bitmap.createScaledBitmap(bmp, size, size, false);
    }
    /*
     * getColorBitmap method
     * parameters: object Bitmap source, object int color
     * return object bitmap
     * return, return the new bitmap with changed color.
     */
    private Bitmap getColorBitmap(Bitmap source, int color) {
    
    	//source width & height
    	int width = source.getWidth();
        int height = source.getHeight();
        
        //bitmap configuration
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        
        //getting pixel
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        //setting the color area
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int offset = i * width + j;
                // Keeps each pixel's alpha and replaces RGB, e.g. 0x80123456 tinted with
                // 0xFFFF0000 gives 0x80FF0000.
                pixels[offset] = (pixels[offset] & ~0xffffff) | (color & 0xffffff);
            }
        }
        //setting pixel
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    @Override
    public void strokeStart(float x, float y) {

    }

    @Override
    public void strokeEnd(boolean colorChange) {

    }
}
