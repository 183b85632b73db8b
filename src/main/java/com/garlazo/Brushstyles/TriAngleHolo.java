/*
 * Stamps a small outlined triangle below and to the left of each touch point, with no state kept
 * between points; setPaint must run first to record the brush width and thin the outline to a
 * tenth of it.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriAngleHolo extends Style {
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
    public TriAngleHolo reSetStyle() {
        return new TriAngleHolo();
    }
    
    @Override
    public void stroke(Canvas cv, float x, float y) {
     	mPath = new Path(); 
    	// The first three points lie on one line, as do the last three, so the shape is a triangle
    	// with corners (x, y), (x - b, y + b) and (x, y + 2b), where b is the brush width: b = 10
    	// gives a triangle 10 px wide and 20 tall.
    	mPath.moveTo(x,   y); 
    	mPath.lineTo(x - 0.5f*brushSize,   y+ 0.5f*brushSize); 
    	mPath.lineTo(x - 2*0.5f*brushSize,   y+ 2*0.5f*brushSize); 
    	mPath.lineTo(x - 0.5f*brushSize,   y + 3*0.5f*brushSize);
    	mPath.lineTo(x,   y + 4*0.5f*brushSize); 
    	mPath.close();
     	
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
