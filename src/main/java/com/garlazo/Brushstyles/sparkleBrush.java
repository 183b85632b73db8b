/*
 * Sprays a cluster of tiny dots around each touch point and joins successive points with a soft
 * blurred line. Dot positions come from a Gaussian-spread direction rotated by tilt and
 * orientation and projected in perspective, then shifted by an offset from the same angles.
 * setPaint must run first to build the blur paint, and strokeStart seeds both previous points so
 * the first blurred segment starts at touch-down.
 */
package com.garlazo.Brushstyles;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public class sparkleBrush extends Style {
	Boolean RG_y2_valid = false;
	Double RG_y1;
	Double RG_y2;

	// Gaussian random number (polar method); the second value is cached for the next call
	private double randGauss(){
		if(RG_y2_valid){
			RG_y2_valid = false;
			return RG_y2;
		}
		else{
			double a,b,s;
			do{
				// Rejection sampling keeps only points strictly inside the unit circle; s then
				// turns the pair into two independent normal values.
				a = 2*RAND.nextDouble()-1;
				b = 2*RAND.nextDouble()-1;
				s= a*a + b*b;
			}while(s >= 1.0);
			RG_y1= a*Math.sqrt(-2*Math.log(s) / s);
			RG_y2=b*Math.sqrt(-2*Math.log(s) / s);
			RG_y2_valid=true;
			return RG_y1;
		}
    }
	private float prevX,px1;
	private float prevY,py1;
	private Paint paint = null;
	private Paint paintBlur;
	float orientation;
	float tilt;
	float distance;
	private int SPLAT_VECTORS =50;
	/**
	 * Hides Style.COLOR_ARRAY within this class, so strokeEnd picks from these 20 entries, indices
	 * 0 to 18.
	 */
	public final int[] COLOR_ARRAY = { 0xffff0000, 0xffff8000, 0xffffff00,
	        0xff64fe2e, 0xff00ffff, 0xff0174df, 0xffdf013a, 0xff0404b4,
	        0xfffe2ef7, 0xffa4a4a4, 0xff151515, 0xffffbf00,
	        0xffd0fa58, 0xff610b0b, 0xff8a0868, 0xff045fb4,
	        0xff0b6138, 0xff610b5e, 0xff61380b, 0xffff0000 };
		
	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setStyle(Paint.Style.FILL);
        // paintBlur copies the paint as it is now, so later color changes to paint must be copied
        // over, which strokeEnd does.
        paintBlur = new Paint(paint);
        paintBlur.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL));
        paintBlur.setStrokeWidth(15.0f);

	}

	@Override
	public void setPaintEraserPaint(Paint paint) {
		
	}
	@Override
	public void stroke(Canvas canvas, float x, float y) {
        // With distance, orientation and tilt all 0, radius is 50, both offsets are 0 and
        // depthFactor is 1, so each dot lands at (x + 50·xl, y + 50·yl).
        float radius = 50 + (distance * 2);
        final float xInc = (float) Math.sin(orientation) * (float) Math.sin(tilt);
        final float yInc = (float) -Math.cos(orientation) * (float) Math.sin(tilt);
        float depthFactor = (float)Math.cos(tilt);
        float depth = radius;
        int splatPoints=0;
        while(true)
        {
        	depth = radius / depthFactor; // perspective projection   		
    		float relocateX = xInc * depth;
        	float relocateY = yInc * depth;
	        // splatPoints counts from 0 and the check runs before each dot, so 51 dots are drawn
	        // per call.
	        if(splatPoints > SPLAT_VECTORS){
	        	break;
	        }
	        double theta = 2* (Math.PI * RAND.nextDouble());
	        // phi is a normal value with standard deviation 0.2, so at radius 50 a typical dot
	        // offset is about 10 px.
	        double phi = 0.2 * randGauss(); 

	        double xl = Math.cos(theta) * phi;
	        double yl = Math.sin(theta) * phi;
	        //
	        // rotate
	        //
	        double y1 = yl * Math.cos(tilt) - 1 * Math.sin(tilt);
	        double z1 = yl * Math.sin(tilt) + 1 * Math.cos(tilt);
	        //
	        // rotate
	        //
	        double x2 = xl * Math.cos(orientation) - y1* Math.sin(orientation); 
	        double y2 = xl * Math.sin(orientation) + y1*Math.cos(orientation);
	        
	        splatPoints++;
	        			
	        // Dividing radius by z1 projects the rotated point back to the screen plane; prevX and
	        // prevY only hold the dot offset here and are reset to the touch point after the loop.
	        depth = (float)(radius / z1); // perspective projection
	        prevX = (float) (depth * x2);
	        prevY = (float) (depth * y2);
	        canvas.drawCircle(x + prevX-relocateX,y + prevY-relocateY,1, paint);
        }
        prevX=x;
        prevY=y;
        // The 15 px blurred segment runs from the previous touch point, then px1 and py1 move on
        // to this one.
        canvas.drawLine(px1,py1, x, y, paintBlur);
        px1=x;
        py1=y;
	}

	@Override
	public Style reSetStyle() {
		return new sparkleBrush();
	}

	@Override
	public void strokeStart(float x, float y) {
        px1 = x;
        prevX = x;
        py1 = y;
        prevY = y;

	}

	

	@Override
	public void strokeEnd(boolean b) {

		    // With random colour on, the color changes after every stroke; setPaint must have run
		    // first or this fails on a null paint.
		    if (b) {
		        paint.setColor(COLOR_ARRAY[RAND.nextInt(COLOR_ARRAY.length - 1)]);
		        paintBlur.setColor(paint.getColor());
		    }

	}

}
