/*
 * Stamps an outlined diamond centered on every touch point, with no state kept between points.
 * setPaint must run first; it records the brush width and narrows the outline to a tenth of it.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TildTriAngleHolo extends Style {
    Paint paint;
    private float brushSize;
    
    private Path mPath;
    
    @Override
    public void setPaint(Paint paint) {
    	this.paint = paint;
    	this.paint.setStyle(Paint.Style.STROKE);
    	brushSize = paint.getStrokeWidth();
    	this.paint.setStrokeWidth(Math.round(brushSize *0.1f));
    }
    
    @Override
    public void setPaintEraserPaint(Paint paint) {
    }	

    @Override
    public TildTriAngleHolo reSetStyle() {
        return new TildTriAngleHolo();
    }
    
    @Override
    public void stroke(Canvas cv, float x, float y) {
     	mPath = new Path(); 
    	// Vertices go left, top, right, bottom and back to left; the diamond is 6 brush widths
    	// wide and 8 tall, so a brush of 10 gives 60 by 80 px.
    	mPath.moveTo(x - 3*brushSize,   y); 
    	mPath.lineTo(x,   y-4*brushSize); 
    	mPath.lineTo(x + 3*brushSize,   y); 
    	mPath.lineTo(x,   y + 4*brushSize);
    	mPath.lineTo(x - 3*brushSize,   y); 
     	
     	cv.drawPath(mPath, paint);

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
