/*
 * Picks each row of the brush dialog, strokes a fixed path and checks that the drawing changes and
 * that the brush keeps the chosen colour. Row 0 is the eraser: with no picture it paints the
 * background colour, and over a gallery picture it clears the drawing so getBitmap, which draws
 * bgBitmap under mBitmap, shows the picture again. One brush is also stroked four times to check
 * that its width cycle ends where it began.
 */
package com.ixvalio.drawing.sketchpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.garlazo.Brushstyles.EraserStyle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrushesTest extends DrawingTestBase {

    /**
     * Flattened x, y pairs of a six-point stroke; (110, 100) is one of its points, which the
     * eraser check reads.
     */
    private static final float[] PATH = {40, 60, 70, 90, 110, 100, 150, 140, 190, 150, 230, 200};

    private void chooseBrush(int row) {
        menu(R.id.brushbtn);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.brush_list);
        // The dialog holds 37 rows; the eraser test below shows that row 0 is the eraser.
        assertEquals(37, list.getAdapter().getCount());
        shadowOf(list).performItemClick(row);
        idle();
    }

    @Test
    public void everyBrushInTheListDrawsAndEraserTakesItBack() {
        // Rows 1 to 36 are the drawing brushes.
        for (int row = 1; row < 37; row++) {
            chooseBrush(row);
            Bitmap before = snapshot();
            stroke(PATH);
            assertTrue("row " + row, changedPixels(before, snapshot()) > 0);
            // With random colour off, a brush drawing with the chosen colour keeps it.
            assertEquals("row " + row, thread().paint_color & 0xffffff, thread().mBrush.getColor() & 0xffffff);
        }

        chooseBrush(0);
        assertTrue(thread().mStyle instanceof EraserStyle);
        assertEquals("eraser selected", ShadowToast.getTextOfLatestToast());
        int size = thread().mBrushSize;
        Bitmap before = snapshot();
        stroke(PATH);
        // The eraser reuses the brush size, and with no picture setFrontPaint gives it
        // mCanvasBgColor, so a point on the path reads as background.
        assertEquals(size, thread().mBrushSize);
        assertTrue(changedPixels(before, snapshot()) > 0);
        assertEquals(thread().mCanvasBgColor, thread().mBitmap.getPixel(110, 100));
    }

    @Test
    public void linearGradient2SwellsAndShrinksBackEachCycle() {
        chooseBrush(26);
        int[] drawn = new int[4];
        for (int cycle = 0; cycle < 4; cycle++) {
            // 51 steps of 4 px: one swell and shrink of the stroke width
            float[] line = new float[104];
            for (int i = 0; i < 52; i++) {
                line[2 * i] = 20 + 4 * i;
                line[2 * i + 1] = 40 + 80 * cycle;
            }
            Bitmap before = snapshot();
            stroke(line);
            drawn[cycle] = changedPixels(before, snapshot());
        }
        // If the width did not come back at the end of each cycle, later lines would cover a
        // different area; the fourth must cover more than 90 % of the first.
        assertTrue(drawn[0] + " then " + drawn[3], drawn[3] > drawn[0] * 0.9);
    }

    @Test
    public void eraserOverPictureShowsPictureAgain() {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The flag is set before the brush is chosen so that setFrontPaint builds the CLEAR eraser
        // rather than the background-colour one.
        DrawingThread.isFromGallery = true;
        canvas.setBackground(picture, thread().bgBitmap, Drawing.width, Drawing.height);
        chooseBrush(20);
        stroke(50, 100.5f, 150, 100.5f);
        assertNotEquals(Color.RED, thread().getBitmap().getPixel(100, 100));

        chooseBrush(0);
        stroke(50, 100.5f, 150, 100.5f);
        // Erasing leaves the drawing transparent, so the composed screen shows the red picture
        // again.
        assertEquals(Color.TRANSPARENT, thread().mBitmap.getPixel(100, 100));
        assertEquals(Color.RED, thread().getBitmap().getPixel(100, 100));
    }
}
