package com.ixvalio.drawing.sketchpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Starts Drawing as the launcher does and drives it as a user would: touches on the canvas, taps
 * on the menu and on dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DrawingTestBase {
    protected ActivityController<Drawing> controller;
    protected Drawing drawing;
    protected DrawingCanvas canvas;

    @Before
    public void launch() throws Exception {
        // The app keeps its state in statics, which outlive a test here.
        DrawingThread.isFromGallery = false;
        Drawing.isPause = false;
        Drawing.fromGallery = false;
        DrawingCanvas.isSave = false;
        DrawingCanvas.isDialogOpen = false;
        DrawingCanvas.mPosX = DrawingCanvas.mPosY = DrawingCanvas.scalePointX = DrawingCanvas.scalePointY = 0;
        DrawingCanvas.mScaleFactor = 1;
        // The field is private, so it is reset through reflection; the null target works because
        // the field is static.
        Field newFileOpen = Drawing.class.getDeclaredField("isNewFileOpen");
        newFileOpen.setAccessible(true);
        newFileOpen.set(null, false);
        start();
    }

    protected void start() {
        controller = Robolectric.buildActivity(Drawing.class).setup();
        drawing = controller.get();
        // Runs the tasks that setup left on the main looper, so the screen has settled before the
        // canvas is looked up.
        idle();
        canvas = drawing.findViewById(R.id.canvas);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected DrawingThread thread() {
        return canvas.getThread();
    }

    protected Bitmap snapshot() {
        // This is a copy, so later strokes leave it unchanged for before-and-after comparison.
        return thread().mBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** A finger's down at the first point, moves through the others and up at the last. */
    protected void stroke(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length - 2; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        // The event is not used after dispatch, so it goes back to the pool.
        event.recycle();
    }

    /** Opens the menu when it is closed and taps one of its buttons. */
    protected void menu(int buttonId) {
        View menuIcon = drawing.findViewById(R.id.menu_icon);
        if (menuIcon.getVisibility() == View.VISIBLE) {
            menuIcon.performClick();
        }
        drawing.findViewById(buttonId).performClick();
        idle();
    }

    protected void pressBack() {
        pressBack(drawing);
    }

    /** Back on the screen or on the dialog in front of it. */
    protected static void pressBack(Window.Callback window) {
        // Both down and up are sent, as a real key press delivers both.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    protected static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * b must be at least as large as a, or getPixel goes out of range.
     */
    protected static int changedPixels(Bitmap a, Bitmap b) {
        int changed = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        return changed;
    }
}
