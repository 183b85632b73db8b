package com.ixvalio.drawing.sketchpad;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.SurfaceHolder;

import com.garlazo.Brushstyles.ChromeStyle;
import com.garlazo.Brushstyles.Style;
import com.garlazo.paint.util.PreferenceClass;

import java.util.ArrayList;

/**
 * Holds the brush, the drawing and the picked background, and runs the loop that shows them on
 * the surface. Strokes are drawn into mBitmap by the canvas on the UI thread, so the drawing does
 * not depend on the loop running.
 */
public class DrawingThread implements Runnable {

    /** True while a picture from the gallery or camera is the background. */
    public static boolean isFromGallery = false;
    /**
     * Each list keeps at most this many full-size copies of the drawing. Pushing one more recycles
     * the oldest.
     */
    private static final int MAX_UNDO = 5;

    public int mBrushSize = 1;
    public int paint_color = Color.WHITE;
    public int mCanvasBgColor = Color.BLACK;
    public Style mStyle = new ChromeStyle();
    public Paint mBrush = new Paint();
    public Bitmap mBitmap;
    public Bitmap bgBitmap;

    /** Copies of the drawing before each stroke, and those that undo took back. */
    private final ArrayList<Bitmap> undoList = new ArrayList<Bitmap>();
    private final ArrayList<Bitmap> redoList = new ArrayList<Bitmap>();
    private final Paint copyPaint = new Paint();
    private final SurfaceHolder mSurfaceHolder;
    private Thread mWorker;
    /**
     * Written by the UI thread and read by the loop on the worker thread. Being volatile lets the
     * loop see the stop.
     */
    private volatile boolean mRun = false;

    public DrawingThread(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
        // SRC makes a restored state replace every pixel, transparent ones included, instead of
        // blending over the current drawing.
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Creates the drawing and background bitmaps for a view of this size, with the colours and
     * size saved by Drawing.onPause, and starts an empty drawing.
     */
    void setBitmaps(int width, int height) {
        // Each saved value falls back to the current field when nothing was stored.
        paint_color = PreferenceClass.getPreferenceInt("paint_color", paint_color);
        mBrushSize = PreferenceClass.getPreferenceInt("paint_size", mBrushSize);
        mCanvasBgColor = PreferenceClass.getPreferenceInt("paint_bg_color", mCanvasBgColor);
        // Width and height must both be above zero, or createBitmap throws.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // This comes after the bitmaps exist, because clearBitmap fills mBitmap. Undo and redo are
        // emptied with it.
        clearBitmap();
    }

    /**
     * Builds the brush from paint_color, mBrushSize and the stored effect, and hands it with a
     * matching eraser to the current style.
     */
    public void setFrontPaint() {
        // A new Paint, so a mask filter from the previous brush never carries over to a plain one.
        mBrush = new Paint();
        mBrush.setAntiAlias(true);
        mBrush.setDither(true);
        mBrush.setColor(paint_color);
        mBrush.setStyle(Paint.Style.STROKE);
        mBrush.setStrokeJoin(Paint.Join.ROUND);
        mBrush.setStrokeCap(Paint.Cap.ROUND);
        mBrush.setStrokeWidth(mBrushSize);
        // The eraser strokes like the brush, without its colour and effect.
        Paint eraser = new Paint(mBrush);
        // brush_type is stored by the colour dialog's Effects: 0 plain, 1 blurred, 2 embossed.
        switch (PreferenceClass.getPreferenceInt("brush_type", 0)) {
            // Any value other than 1 or 2 leaves the brush plain.
            case 1:
                mBrush.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
                break;
            case 2:
                mBrush.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f));
                break;
        }
        mStyle.setPaint(mBrush);

        // Over a picture the eraser clears the drawing so the picture shows again.
        if (isFromGallery) {
            // CLEAR makes the pixels transparent, so bgBitmap, drawn beneath in doDraw, shows
            // through.
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // Without a picture, mBitmap is filled with mCanvasBgColor, so painting that colour
            // erases.
            eraser.setColor(mCanvasBgColor);
        }
        mStyle.setPaintEraserPaint(eraser);
    }

    /**
     * Empties the drawing and gives the brush a fresh start, with nothing left to undo.
     */
    public void clearBitmap() {
        // Over a picture the drawing starts transparent so the picture shows. Otherwise it is
        // filled with the background colour.
        mBitmap.eraseColor(isFromGallery ? Color.TRANSPARENT : mCanvasBgColor);
        clearList(undoList);
        clearList(redoList);
        // The style is replaced by the one reSetStyle returns, and setFrontPaint then gives it a
        // brush.
        mStyle = mStyle.reSetStyle();
        setFrontPaint();
    }

    /**
     * Keeps the drawing as it is before a stroke; a new stroke drops what redo could put back.
     */
    void keepUndoState() {
        // The state is pushed before the redo list is emptied, so undo can take back this stroke.
        pushState(undoList);
        clearList(redoList);
    }

    boolean undo() {
        return swapState(undoList, redoList);
    }

    boolean redo() {
        return swapState(redoList, undoList);
    }

    /**
     * The current drawing goes onto the other list before the saved one replaces it, so the move
     * can be reversed. An empty list changes nothing and returns false.
     */
    private boolean swapState(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) {
            return false;
        }
        pushState(to);
        Bitmap state = from.remove(from.size() - 1);
        // mBitmap stays the same object. The saved copy is drawn into it, then recycled because no
        // list holds it any more.
        new Canvas(mBitmap).drawBitmap(state, 0, 0, copyPaint);
        state.recycle();
        return true;
    }

    private void pushState(ArrayList<Bitmap> list) {
        // Index 0 is the oldest state.
        if (list.size() == MAX_UNDO) {
            list.remove(0).recycle();
        }
        // A mutable copy, so later strokes into mBitmap leave the saved state as it was.
        list.add(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    private void clearList(ArrayList<Bitmap> list) {
        for (Bitmap bitmap : list) {
            bitmap.recycle();
        }
        list.clear();
    }

    /**
     * Draws what the screen shows: the picture, then the drawing, through the current pan and zoom.
     */
    void doDraw(Canvas canvas) {
        // Black fills whatever the pan or zoom leaves uncovered by the drawing.
        canvas.drawColor(Color.BLACK);
        // save and restore keep translate and scale from adding up from one frame to the next.
        canvas.save();
        canvas.translate(DrawingCanvas.mPosX, DrawingCanvas.mPosY);
        canvas.scale(DrawingCanvas.mScaleFactor, DrawingCanvas.mScaleFactor, DrawingCanvas.scalePointX, DrawingCanvas.scalePointY);
        if (isFromGallery && bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, 0, 0, null);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * Returns a new bitmap of what the screen shows, for saving, sharing and the wallpaper.
     */
    public Bitmap getBitmap() {
        // Same size as the drawing and drawn through the same pan and zoom, so a zoomed view gives
        // a zoomed image.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        doDraw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void run() {
        while (mRun) {
            Canvas canvas = null;
            try {
                canvas = mSurfaceHolder.lockCanvas();
                // The surface may not be ready yet; the loop just tries again.
                if (canvas != null && mBitmap != null) {
                    // Frames are drawn while holding the holder's lock, so code locking the same
                    // holder never runs during a frame.
                    synchronized (mSurfaceHolder) {
                        doDraw(canvas);
                    }
                }
            } finally {
                // In finally, so a frame is posted even if doDraw throws. It is only posted when
                // locking succeeded.
                if (canvas != null) {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Starts the loop on a thread of its own, or asks it to stop.
     */
    void setRunning(boolean run) {
        mRun = run;
        // If the previous loop is still alive, setting mRun again keeps it going instead of
        // starting a second thread.
        if (run && (mWorker == null || !mWorker.isAlive())) {
            mWorker = new Thread(this, "DrawingThread");
            mWorker.start();
        }
    }

    /**
     * Stops the loop and waits until it has drawn its last frame.
     */
    public void freeze() {
        mRun = false;
        // A thread joining itself would wait forever, so the loop thread only clears the flag.
        if (mWorker != null && mWorker != Thread.currentThread()) {
            try {
                mWorker.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared.
                Thread.currentThread().interrupt();
            }
        }
        // Cleared even if the join was interrupted, so the next setRunning(true) starts a new
        // thread.
        mWorker = null;
    }
}
