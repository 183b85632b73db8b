/*
 * Drives the drawing screen end to end through its menu, dialogs, touches and lifecycle, then
 * checks DrawingThread and DrawingCanvas. Gallery and camera pictures are supplied as JPEG files
 * with an EXIF orientation and handed back through receiveResult. Saving, sharing and the camera
 * are made to fail by putting a plain file where the picture folder goes. Pause, resume and a full
 * restart check which brush settings and colours are kept in preferences.
 */
package com.ixvalio.drawing.sketchpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.garlazo.Brushstyles.ChromeStyle;
import com.garlazo.Brushstyles.HeartHolo;
import com.garlazo.Brushstyles.Style;
import com.garlazo.paint.util.PreferenceClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class DrawingTest extends DrawingTestBase {

    /**
     * Every view the opened menu must show; after back, newfilebtn is no longer found, so these
     * views exist only while the menu is open.
     */
    private static final int[] MENU_BUTTONS = {R.id.newfilebtn, R.id.savebtn, R.id.gallerybtn, R.id.sharebtn,
            R.id.settingbtn, R.id.fitbtn, R.id.fullbtn, R.id.undobtn, R.id.redobtn, R.id.colorbtn, R.id.brushbtn,
            R.id.brush_size_seek, R.id.brush_size_txtvw};

    @Test
    public void startOpensCanvasAndMenuButtonWithSavedBrush() {
        assertEquals(canvas.getWidth(), thread().mBitmap.getWidth());
        assertTrue(drawing.findViewById(R.id.menu_icon).isShown());
        assertTrue(thread().mStyle instanceof ChromeStyle);

        controller.pause();
        // paint_style is read again on resume; storing 6 while paused makes the next resume build
        // a HeartHolo brush.
        PreferenceClass.editPreferenceInt("paint_style", 6);
        controller.resume();
        assertTrue(thread().mStyle instanceof HeartHolo);
    }

    @Test
    public void menuShowsItsButtonsAndBackClosesIt() {
        drawing.findViewById(R.id.menu_icon).performClick();
        assertEquals(View.GONE, drawing.findViewById(R.id.menu_icon).getVisibility());
        for (int id : MENU_BUTTONS) {
            assertTrue(drawing.findViewById(id).isShown());
        }

        // Back first closes the open menu and leaves the activity running.
        pressBack();
        assertNull(drawing.findViewById(R.id.newfilebtn));
        assertTrue(drawing.findViewById(R.id.menu_icon).isShown());
        assertFalse(drawing.isFinishing());
    }

    @Test
    public void strokeDrawsAndMarksPaintingUnsaved() {
        Bitmap before = snapshot();
        // Arguments are flattened x, y pairs of the stroke's points.
        stroke(50, 50, 80, 90, 120, 100, 150, 140);
        assertTrue(changedPixels(before, snapshot()) > 0);
        // Both flags mark the painting as unsaved, which the save and back dialogs use.
        assertTrue(canvas.isChanged());
        assertFalse(DrawingCanvas.isSave);
    }

    @Test
    public void sizeBarSetsBrushSize() {
        drawing.findViewById(R.id.menu_icon).performClick();
        idle();
        SeekBar size = drawing.findViewById(R.id.brush_size_seek);
        float y = size.getHeight() / 2f;
        // A touch at the bar's right end moves it to its maximum, which here sets a brush size of
        // 50.
        size.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, size.getWidth() - 1, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size.getWidth() - 1, y, 0));
        assertEquals(50, thread().mBrushSize);
        assertEquals(50f, thread().mBrush.getStrokeWidth(), 0f);

        // The size is stored and read back, so pause and resume rebuild the brush with the same
        // width.
        controller.pause().resume();
        assertEquals(50, thread().mBrushSize);
        assertEquals(50f, thread().mBrush.getStrokeWidth(), 0f);
    }

    @Test
    public void newEmptiesDrawingUnzoomsAndForgetsUndo() {
        stroke(50, 50, 80, 90, 120, 100);
        Style brush = thread().mStyle;
        // The view is zoomed first so the test can check that New also resets the zoom to 1.
        menu(R.id.fullbtn);
        menu(R.id.newfilebtn);
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);

        // With no picture, clearBitmap fills the drawing with mCanvasBgColor, so an empty drawing
        // equals a bitmap of that colour.
        Bitmap empty = Bitmap.createBitmap(thread().mBitmap.getWidth(), thread().mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        empty.eraseColor(thread().mCanvasBgColor);
        assertTrue(empty.sameAs(thread().mBitmap));
        assertEquals(1f, DrawingCanvas.mScaleFactor, 0f);
        // clearBitmap replaces mStyle with what reSetStyle returns: a new object of the same brush
        // class.
        assertNotSame(brush, thread().mStyle);
        assertSame(brush.getClass(), thread().mStyle.getClass());
        assertFalse(canvas.isChanged());

        // clearBitmap emptied the undo list, so swapState returns false and the drawing stays
        // empty.
        menu(R.id.undobtn);
        assertTrue(empty.sameAs(thread().mBitmap));
    }

    @Test
    public void undoTakesBackStrokeAndRedoPutsItBack() {
        stroke(50, 50, 80, 90, 120, 100);
        Bitmap first = snapshot();
        stroke(200, 200, 220, 260, 260, 300);
        Bitmap second = snapshot();

        // Undo pushes the current drawing onto the redo list before restoring, so redo can bring
        // the second stroke back.
        menu(R.id.undobtn);
        assertTrue(first.sameAs(thread().mBitmap));
        menu(R.id.redobtn);
        assertTrue(second.sameAs(thread().mBitmap));

        menu(R.id.undobtn);
        // A new stroke calls keepUndoState, which empties the redo list, so the following redo
        // does nothing and the third state stays.
        stroke(60, 300, 100, 320, 140, 340);
        Bitmap third = snapshot();
        menu(R.id.redobtn);
        assertTrue(third.sameAs(thread().mBitmap));
    }

    @Test
    public void fullZoomsAroundCentreAndTouchLandsUnderFinger() {
        menu(R.id.fullbtn);
        // Zooming at 2x about the centre maps screen point cx+50 to drawing point cx+25. The
        // screen therefore shows the stroke there, while mBitmap at cx+50 still holds the
        // background colour.
        assertEquals(2f, DrawingCanvas.mScaleFactor, 0f);
        float cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        int background = thread().getBitmap().getPixel((int) cx + 50, (int) cy + 50);
        stroke(cx + 20, cy + 50.5f, cx + 50, cy + 50.5f, cx + 80, cy + 50.5f);
        assertNotEquals(background, thread().getBitmap().getPixel((int) cx + 50, (int) cy + 50));
        assertEquals(thread().mCanvasBgColor, thread().mBitmap.getPixel((int) cx + 50, (int) cy + 50));

        menu(R.id.fitbtn);
        // Fit resets both the zoom and its pivot.
        assertEquals(1f, DrawingCanvas.mScaleFactor, 0f);
        assertEquals(0f, DrawingCanvas.scalePointX, 0f);
    }

    @Test
    public void galleryPictureShowsUnderDrawingScaledToScreenAndTurnedByItsExif() throws Exception {
        // The picture's left half is red; after a 90-degree turn, red reaches the right edge two
        // fifths down. Without the turn, red stays on the left.
        pickPicture(ExifInterface.ORIENTATION_ROTATE_90);
        assertTrue(redAt(15, 2));
        pickPicture(ExifInterface.ORIENTATION_NORMAL);

        // The picture is scaled to fill bgBitmap, which has the screen's size.
        assertEquals(Drawing.width, thread().bgBitmap.getWidth());
        assertEquals(Drawing.height, thread().bgBitmap.getHeight());
        assertTrue(redAt(1, 2));
        assertFalse(redAt(15, 2));
        int picture = thread().getBitmap().getPixel(100, 100);
        stroke(50, 100.5f, 150, 100.5f);
        // A stroke is drawn over the picture, so it changes what the screen shows there.
        assertNotEquals(picture, thread().getBitmap().getPixel(100, 100));
    }

    private void pickPicture(int orientation) throws Exception {
        File picture = new File(drawing.getCacheDir(), "picture.jpg");
        writePicture(picture.getPath(), orientation);
        Uri uri = Uri.parse("content://gallery/images/1");
        // The gallery Uri resolves to a cursor whose DATA column gives the file path, and the
        // result is sent back to the pick the Background dialog started.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(drawing.getContentResolver()).setCursor(uri, cursor);
        shadowOf(drawing).receiveResult(backgroundPick(R.id.pickfromgallery, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A 40x30 JPEG, left half red and right half blue, as the gallery or camera leaves it. */
    private static void writePicture(String path, int orientation) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas left = new Canvas(picture);
        // Clipping to the left 20 columns makes drawColor fill only that half red.
        left.clipRect(0, 0, 20, 30);
        left.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written into the saved JPEG, as a camera would leave it.
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
        exif.saveAttributes();
    }

    /** Whether the screen shows red at sixteenths x across and fifths y down. */
    private boolean redAt(int x, int y) {
        // JPEG compression shifts colours a little, so red is judged by thresholds rather than by
        // an exact value.
        int pixel = thread().getBitmap().getPixel(Drawing.width * x / 16, Drawing.height * y / 5);
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void cameraPictureShowsUnderDrawingAndCancelKeepsDrawing() throws Exception {
        // Mounted storage plus a provider under MediaStore.AUTHORITY let the camera pick go ahead
        // once the folder is writable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        stroke(50, 50, 80, 90, 120, 100);
        Bitmap drawn = thread().getBitmap();
        // With the picture folder blocked, no camera activity is started.
        File blocked = blockPictureFolder();
        menu(R.id.gallerybtn);
        clickInDialog(R.id.pickfromcamera);
        assertNull(shadowOf(drawing).getNextStartedActivityForResult());
        blocked.delete();

        // Neither a cancelled result nor an OK result with no picture file yet written changes
        // what the screen shows.
        shadowOf(drawing).receiveResult(backgroundPick(R.id.pickfromcamera, MediaStore.ACTION_IMAGE_CAPTURE),
                Activity.RESULT_CANCELED, null);
        assertTrue(drawn.sameAs(thread().getBitmap()));
        shadowOf(drawing).receiveResult(backgroundPick(R.id.pickfromcamera, MediaStore.ACTION_IMAGE_CAPTURE),
                Activity.RESULT_OK, null);
        assertTrue(drawn.sameAs(thread().getBitmap()));

        Intent capture = backgroundPick(R.id.pickfromcamera, MediaStore.ACTION_IMAGE_CAPTURE);
        // The picture is written to the file the capture intent names as its output, then shown
        // turned by its EXIF orientation.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(output.getPath(), ExifInterface.ORIENTATION_ROTATE_90);
        shadowOf(drawing).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(redAt(15, 2));
    }

    /** Answers the media scan that starting the camera with a file Uri asks for, as a device does. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call with the file Uri of its argument under EXTRA_STREAM.
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        /**
         * These members only satisfy ContentProvider and return empty answers.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void cancelledOrUnfoundGalleryPickSaysSo() {
        shadowOf(drawing).receiveResult(backgroundPick(R.id.pickfromgallery, Intent.ACTION_PICK), Activity.RESULT_CANCELED, null);
        // A cancelled pick shows this message and leaves no picture as the background.
        assertEquals("This image does'nt exist in gallery!!..please try to another", ShadowToast.getTextOfLatestToast());
        assertFalse(DrawingThread.isFromGallery);

        Uri uri = Uri.parse("content://gallery/images/2");
        RoboCursor none = new RoboCursor();
        none.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        // A cursor with no rows gives the error message, and the cursor is still closed.
        none.setResults(new Object[0][]);
        shadowOf(drawing.getContentResolver()).setCursor(uri, none);
        shadowOf(drawing).receiveResult(backgroundPick(R.id.pickfromgallery, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("Error!!..please try to another", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isClosed());
        assertFalse(DrawingThread.isFromGallery);
    }

    /** A file where the app's picture folder should be, so nothing can be written in it. */
    private File blockPictureFolder() throws Exception {
        // A plain file at the folder's path stops the folder from being created, so writing into
        // it fails.
        File blocked = new File(Environment.getExternalStorageDirectory(), drawing.getString(R.string.foldername));
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        return blocked;
    }

    /** Taps a button of the Background dialog and returns the pick it starts for a result. */
    private Intent backgroundPick(int button, String action) {
        // Opens the Background dialog, taps the button, checks the action of the pick it started
        // and returns that intent.
        menu(R.id.gallerybtn);
        clickInDialog(button);
        Intent pick = shadowOf(drawing).getNextStartedActivityForResult().intent;
        assertEquals(action, pick.getAction());
        return pick;
    }

    @Test
    public void saveWritesPngOnceUntilNextStroke() throws Exception {
        stroke(50, 50, 80, 90, 120, 100);
        File folder = blockPictureFolder();
        menu(R.id.savebtn);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // A failed save shows this message, keeps the painting unsaved and sends no broadcast.
        assertEquals("Sorry..error during saving image..please ensure space is availbale", ShadowToast.getTextOfLatestToast());
        assertTrue(canvas.isChanged());
        assertTrue(shadowOf(drawing).getBroadcastIntents().isEmpty());
        folder.delete();

        menu(R.id.savebtn);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Deleting the blocking file leaves room for the folder, so one PNG as wide as the drawing
        // is written and the painting counts as saved.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(thread().mBitmap.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertFalse(canvas.isChanged());

        menu(R.id.savebtn);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // With nothing new drawn, a second save writes no file.
        assertEquals("painting is saved already..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);

        // A new stroke marks the painting changed again, so the next save writes a second file.
        stroke(200, 200, 220, 260);
        menu(R.id.savebtn);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void shareSavesAndStartsChooser() throws Exception {
        File blocked = blockPictureFolder();
        menu(R.id.sharebtn);
        // Sharing saves first; when that fails, no chooser is started.
        assertEquals("Sorry..error during saving image..please ensure space is availbale", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(drawing).getNextStartedActivity());
        blocked.delete();

        menu(R.id.sharebtn);
        Intent chooser = shadowOf(drawing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream points to the saved, non-empty file.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).length() > 0);
    }

    @Test
    public void setHandsDrawingToWallpaper() {
        stroke(50, 50, 80, 90, 120, 100);
        menu(R.id.savebtn);
        // The neutral button of the save dialog sets the wallpaper to the same image getBitmap
        // composes.
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("image seted as wallpaper", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(drawing)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(thread().getBitmap().sameAs(wallpaper));
    }

    @Test
    public void drawingAndColoursSurvivePauseAndRestart() {
        stroke(50, 50, 80, 90, 120, 100);
        Bitmap drawn = snapshot();
        // Pause and resume keep the drawing itself.
        controller.pause().resume();
        assertTrue(drawn.sameAs(thread().mBitmap));

        thread().paint_color = Color.GREEN;
        thread().mCanvasBgColor = Color.BLUE;
        // Colours set just before the activity is destroyed are stored on pause and read back on
        // start. setBitmaps then fills the new drawing with the restored background colour.
        controller.pause().stop().destroy();
        start();
        assertEquals(Color.GREEN, thread().paint_color);
        assertEquals(Color.BLUE, thread().mBitmap.getPixel(10, 10));
    }

    @Test
    public void renderLoopRunsWhileSurfaceExistsAndStopsBeforeScreenCloses() {
        // The loop runs while the surface exists; refusing to leave keeps it running.
        canvas.surfaceCreated(canvas.getHolder());
        assertTrue(renderLoopRunning());
        pressBack();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(renderLoopRunning());
        pressBack();
        // Confirming the exit stops the loop before the activity finishes, so no thread with that
        // name is left.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(renderLoopRunning());
        assertTrue(drawing.isFinishing());
    }

    private static boolean renderLoopRunning() {
        // Finds the loop by the name setRunning gives its thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("DrawingThread")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backWarnsOnlyAboutUnsavedPainting() {
        pressBack();
        // With nothing drawn, back asks about going to the start menu; after a stroke it shows the
        // Alert!! warning instead, and confirming finishes the activity.
        assertEquals("Do you want to go to start menu?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(drawing.isFinishing());

        stroke(50, 50, 80, 90, 120, 100);
        pressBack();
        assertEquals("Alert!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(drawing.isFinishing());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(drawing.isFinishing());
    }
}
