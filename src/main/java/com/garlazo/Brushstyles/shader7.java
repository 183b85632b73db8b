/*
 * Stamps a textured dab: each stamp scales a base texture to a random square size, tints a
 * matching blurred texture with a random palette color, and draws the tint beneath the base
 * texture, both centered on the touch point. A new stamp is made only once the touch leaves a box
 * around the previous one, so spacing follows stamp size. setPaint loads both textures and must
 * run before stroke; the given Paint is not used.
 */
package com.garlazo.Brushstyles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixvalio.drawing.sketchpad.Drawing;
import com.ixvalio.drawing.sketchpad.R;

public class shader7 extends Style{

	/**
	 * Starts empty, so the first stroke call always stamps.
	 */
	RectF rect=new RectF(0f,0f,0f,0f);
    Bitmap resizedTexture,normalTexture,colorTexture,blurTexture;

	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void setPaint(Paint paint) {
		normalTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_normal7);
		blurTexture = BitmapFactory.decodeResource(Drawing.context.getResources(), R.drawable.shader_blur7);
	}

	@Override
	public void setPaintEraserPaint(Paint paint) {
		
	}

	protected float range(float percentage, float start, float end) {
		// Linear interpolation with a percentage from 0 to 100: 25% between 10 and 50 gives 20.
		return (end - start) * percentage / 100.0f + start;
		}
	@Override
	public void stroke(Canvas mCanvas, float x, float y) {
		// only stamp again once the touch has left the area of the previous stamp
		if (!rect.contains(x,y)) {
		resizedTexture = getResizeTexture(normalTexture);
		// The blur texture is scaled to the resized base's size so the two stamps line up.
		colorTexture = Bitmap.createScaledBitmap(blurTexture,resizedTexture.getWidth(),resizedTexture.getHeight(),false);
		// The tint color is chosen per stamp, independent of strokeEnd.
		colorTexture = getColorBitmap(colorTexture,COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		mCanvas.drawBitmap(colorTexture, x - colorTexture.getWidth() / 2, y - colorTexture.getHeight() / 2, new Paint());
		mCanvas.drawBitmap(resizedTexture, x - resizedTexture.getWidth() / 2, y - resizedTexture.getHeight() / 2, new Paint());
		// The no-stamp box reaches width/1.5 and height/1.5 on each side: a 48 px stamp gives
		// about 32 px, so the next stamp needs a larger move than that along an axis.
		rect=new RectF(x - (resizedTexture.getWidth()/1.5f), y - (resizedTexture.getHeight()/1.5f), x + (resizedTexture.getWidth()/1.5f), y + (resizedTexture.getHeight()/1.5f));
		}

	}

	@Override
	public Style reSetStyle() {
		return new shader7();
	}
	
	private Bitmap getResizeTexture(Bitmap bmp){
		// Size is a random point between half and all of the base texture's width, used for both
		// sides: width 64 and a draw of 50 give 48 by 48.
		int scale=(int) range(RAND.nextInt(100), normalTexture.getWidth()/2 ,(float)normalTexture.getWidth());
		Bitmap bOut = Bitmap.createScaledBitmap(bmp,scale,scale,false);
		return bOut;
	}
	// keeps each pixel's alpha and replaces its RGB with the given color
	private Bitmap getColorBitmap(Bitmap src, int bgColor)
	{

	  int width = src.getWidth();
	  int height = src.getHeight();
	  Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	  int len = width * height;
	  int[] pixels = new int[len];
	  src.getPixels(pixels,0,width,0,0,width,height);
	  for (int i = 0; i < height; i++) {
		for (int j = 0; j < width; j++) {
		
		  	// Row-major index; only the alpha byte is kept and the color's RGB fills the rest:
		  	// alpha 0x80 with color 0xff112233 gives 0x80112233.
		  	int p = pixels[(i*width)+j] & 0xFF000000;
		  	p = p | (0xFFFFFF & bgColor);
			pixels[(i*width)+j] = p;
	  	}
 
	  }
	  bmOut.setPixels(pixels,0,width,0,0,width,height);
	  return bmOut;

}
	@Override
	public void strokeStart(float x, float y) {

	}

	@Override
	public void strokeEnd(boolean b) {

	}
}
