package com.ixvalio.drawing.sketchpad;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    @Test
    public void startShowsCanvasAndMenuButton() {
        Drawing drawing = Robolectric.buildActivity(Drawing.class).setup().get();
        ShadowLooper.idleMainLooper();
        DrawingCanvas canvas = drawing.findViewById(R.id.canvas);
        System.out.println("size " + canvas.getWidth() + "x" + canvas.getHeight() + " bmp " + canvas.getThread().mBitmap);
        assertEquals(View.VISIBLE, drawing.findViewById(R.id.menu_icon).getVisibility());
        Bitmap before = canvas.getThread().mBitmap.copy(Bitmap.Config.ARGB_8888, false);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 120, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 150, 140, 0));
        assertFalse(before.sameAs(canvas.getThread().mBitmap));
    }
}
