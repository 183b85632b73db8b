package com.ixvalio.drawing.sketchpad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlazo.paint.util.BitmapUtils;

/**
 * The surface the user paints on. Touches become strokes of the current style in the thread's
 * drawing, at bitmap coordinates through the current pan and zoom, and each stroke can be undone.
 */
public class DrawingCanvas extends SurfaceView implements SurfaceHolder.Callback {

    /** No finger down. */
    public static final int NONE = 0;
    /** A stroke is in progress. */
    public static final int DRAW = 1;
    /** Set while the menu is shown: a stroke in progress is dropped. */
    public static final int RESET = 2;

    public static boolean isDialogOpen = false;
    public static boolean isSave = false;
    /** Pan and zoom of the drawing on the screen. */
    public static float mPosX = 0.0f;
    public static float mPosY = 0.0f;
    public static float scalePointX = 0.0f;
    public static float scalePointY = 0.0f;
    public static float mScaleFactor = 1.0f;

    public int mode = NONE;
    /** The drawing handed back by Drawing.onResume, taken up when the surface comes back. */
    public Bitmap mBitmap;

    private final DrawingThread thread;
    private boolean isChanged = false;

    public DrawingCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        thread = new DrawingThread(getHolder());
        Preferences.loadShakeToErase(context);
    }

    public DrawingThread getThread() {
        return thread;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (getHolder()) {
            thread.setBitmaps(w, h);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The kept drawing is taken up only when coming back from a pause.
        if (Drawing.isPause && mBitmap != null) {
            thread.mBitmap = mBitmap;
        }
        setup(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setup(false);
        thread.freeze();
    }

    /**
     * Starts or stops the loop that shows the drawing.
     */
    public void setup(boolean run) {
        thread.setRunning(run);
    }

    /**
     * Marks the painting as changed since New; a change also makes it unsaved.
     */
    public void changed(boolean changed) {
        isChanged = changed;
        if (changed) {
            isSave = false;
        }
    }

    /**
     * True when the painting has changes that are not saved.
     */
    public boolean isChanged() {
        // After a save this is false until the next change.
        return isChanged && !isSave;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (thread.mBitmap == null) {
            // Returning false on a down means Android sends no more events of that gesture.
            return false;
        }
        // Screen to bitmap: the inverse of doDraw's translate and scale.
        float x = (event.getX() - mPosX - scalePointX) / mScaleFactor + scalePointX;
        // With zoom 2 about x 100 and no pan, a touch at x 300 maps to 200 on the bitmap.
        float y = (event.getY() - mPosY - scalePointY) / mScaleFactor + scalePointY;
        // Every change here to the thread's bitmaps and style holds this lock, as do undo, redo,
        // setBackground and onSizeChanged.
        synchronized (getHolder()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mode = DRAW;
                    // The undo state is kept before any ink, so one undo takes back the whole
                    // stroke.
                    thread.keepUndoState();
                    thread.mStyle.strokeStart(x, y);
                    // A down counts as a change even if the finger lifts without moving.
                    changed(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Under RESET or NONE the stroke was dropped, so moves draw nothing until the
                    // next down.
                    if (mode == DRAW) {
                        // The canvas wraps the drawing bitmap, so the style paints straight into
                        // it.
                        thread.mStyle.stroke(new Canvas(thread.mBitmap), x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mode == DRAW) {
                        thread.mStyle.stroke(new Canvas(thread.mBitmap), x, y);
                        // The random colour setting is read at each lift, so the new colour
                        // applies to the next stroke.
                        thread.mStyle.strokeEnd(PreferenceManager.getDefaultSharedPreferences(getContext())
                                .getBoolean(Preferences.RANDOM_COLOR, false));
                    }
                    mode = NONE;
                    break;
            }
        }
        return true;
    }

    /**
     * Takes back the last stroke.
     */
    public void undo() {
        synchronized (getHolder()) {
            if (thread.undo()) {
                changed(true);
            }
        }
    }

    /**
     * Puts back the last stroke that undo took back.
     */
    public void redo() {
        synchronized (getHolder()) {
            if (thread.redo()) {
                changed(true);
            }
        }
    }

    /**
     * Shows a picked picture under the drawing, scaled to the screen, and starts a new drawing
     * over it.
     */
    public void setBackground(Bitmap picked, Bitmap old, int width, int height) {
        synchronized (getHolder()) {
            thread.bgBitmap = BitmapUtils.resizeBitmap(picked, width, height);
            // The old picture is recycled only when it is not the bitmap now in use.
            if (old != null && old != thread.bgBitmap) {
                old.recycle();
            }
            thread.clearBitmap();
            changed(true);
        }
    }
}
