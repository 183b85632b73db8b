/*
 * Stamps an outlined five-pointed star at every touch point, with no link between successive
 * points, so strokeStart has nothing to record. setPaint reads the brush width before shrinking
 * the line width, and both the star size and the outline width come from that reading; it must run
 * before stroke.
 */
package com.garlazo.Brushstyles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class StarHolo extends Style {
    Paint paint;
    private float brushSize;
    private float squre_width;
    
    private Path mPath;
    
    @Override
    public void setPaint(Paint paint) {
    	this.paint = paint;
    	this.paint.setStyle(Paint.Style.STROKE);
    	brushSize = paint.getStrokeWidth();
    	// Outline width becomes a tenth of the brush width, rounded: 20 gives 2, and a width below
    	// 5 rounds to 0.
    	this.paint.setStrokeWidth(Math.round(brushSize *0.1f));
    	// Side of the square box holding the star, five times the brush width: a brush of 20 gives
    	// a 100 px box.
    	squre_width =  brushSize * 5;
    }

    @Override
    public void setPaintEraserPaint(Paint paint) {
    }	

    @Override
    public StarHolo reSetStyle() {
        return new StarHolo();
    }
    
    @Override
    public void stroke(Canvas cv, float x, float y) {
    	// Top-left corner of the box, so the star is centered on the touch point; every vertex
    	// below is a fraction of the box side measured from here.
    	final float startX = x - squre_width / 2;
        final float startY = y - squre_width / 2;
    	// A new Path per call, so no outline carries over from earlier stamps.
    	mPath = new Path();
    	// starting point
    	mPath.moveTo(startX, startY + squre_width*0.38f);
    	// line 1
    	mPath.lineTo(startX + squre_width*0.36f, startY + squre_width*0.36f);
    	// line 2
    	mPath.lineTo(startX + squre_width*0.5f, startY);
    	// line 3
    	mPath.lineTo(startX + squre_width*0.64f, startY + squre_width*0.36f);
    	// line 4
    	mPath.lineTo(startX + squre_width, startY + squre_width*0.38f);
    	// line 5
    	mPath.lineTo(startX + squre_width*0.72f, startY + squre_width*0.63f);
    	// line 6
    	mPath.lineTo(startX + squre_width*0.8f, startY + squre_width);
    	// line 7
    	mPath.lineTo(startX + squre_width*0.49f, startY + squre_width*0.8f);
    	// line 8
    	mPath.lineTo(startX + squre_width*0.176f, startY + squre_width);
    	// line 9
    	mPath.lineTo(startX + squre_width*0.275f, startY + squre_width*0.63f);
    	//close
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
