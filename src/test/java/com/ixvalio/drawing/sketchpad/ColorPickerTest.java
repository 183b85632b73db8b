/*
 * Drives the colour dialogs by setting the picker's seek bars directly, then reads the result from
 * DrawingThread. It covers the brush colour, the Effects choice (reached through the neutral
 * button) stored as a mask filter on mBrush, and the background fill, where cancel must keep the
 * old colour. The last test builds a picker by itself to check how the alpha slider is shown and
 * how getColor follows the sliders.
 */
package com.ixvalio.drawing.sketchpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.garlazo.advancecolorpicker.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerTest extends DrawingTestBase {

    /** The picker's sliders, top to bottom: alpha, red, green, blue. */
    private static List<SeekBar> sliders(View view, List<SeekBar> found) {
        // Walks the view tree depth first, so the sliders come out in layout order.
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sliders(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void pick(int color) {
        // The sliders are found from the newest dialog's decor view, so pick only works while the
        // picker is the latest dialog.
        List<SeekBar> argb = sliders(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<SeekBar>());
        argb.get(0).setProgress(Color.alpha(color));
        argb.get(1).setProgress(Color.red(color));
        argb.get(2).setProgress(Color.green(color));
        argb.get(3).setProgress(Color.blue(color));
    }

    @Test
    public void brushColourIsUsedForNextStroke() {
        menu(R.id.colorbtn);
        pick(Color.GREEN);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, thread().paint_color);
        // Closing the picker brings the menu button back.
        assertTrue(drawing.findViewById(R.id.menu_icon).isShown());

        // A stroke at y 100.5 runs through the middle of pixel row 100, so pixel (100, 100) takes
        // the plain brush colour.
        stroke(50, 100.5f, 100, 100.5f, 150, 100.5f);
        assertEquals(Color.GREEN, thread().mBitmap.getPixel(100, 100));
    }

    @Test
    public void effectIsStoredMarkedAndCarriedByBrush() {
        menu(R.id.colorbtn);
        // The neutral button opens the Effects choice; choosing blur leads back to the colour
        // picker, which OK closes.
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        clickInDialog(R.id.blur);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(thread().mBrush.getMaskFilter() instanceof BlurMaskFilter);

        menu(R.id.colorbtn);
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        View blur = ShadowDialog.getLatestDialog().findViewById(R.id.blur);
        // On reopening, the stored effect's button carries the button_border background, marking
        // it as the current choice.
        assertEquals(R.drawable.button_border, shadowOf(blur.getBackground()).getCreatedFromResId());
        clickInDialog(R.id.emboss);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(thread().mBrush.getMaskFilter() instanceof EmbossMaskFilter);
    }

    @Test
    public void backgroundColourFillsCanvasAndCancelKeepsIt() {
        int before = thread().mCanvasBgColor;
        menu(R.id.gallerybtn);
        clickInDialog(R.id.fillfromgallery);
        pick(Color.YELLOW);
        // Cancel must leave both the stored background colour and the drawing as they were.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, thread().mCanvasBgColor);
        assertEquals(before, thread().mBitmap.getPixel(10, 10));

        menu(R.id.gallerybtn);
        clickInDialog(R.id.fillfromgallery);
        pick(Color.YELLOW);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.YELLOW, thread().mCanvasBgColor);
        // OK fills the drawing with the new colour, as clearBitmap does with mCanvasBgColor.
        assertEquals(Color.YELLOW, thread().mBitmap.getPixel(10, 10));
    }

    @Test
    public void pickerHidesAlphaUnlessAskedAndReturnsPickedColour() {
        ColorPickerDialog picker = new ColorPickerDialog(drawing, 0x80123456, true);
        picker.show();
        List<SeekBar> argb = sliders(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        // Built this way, the picker starts with its alpha slider gone while still keeping the
        // 0x80 alpha of the colour it was given.
        assertEquals(View.GONE, argb.get(0).getVisibility());
        assertEquals(0x80123456, picker.getColor());

        argb.get(1).setProgress(255);
        // Moving only the red slider to 255 replaces the red byte: 0x80123456 becomes 0x80ff3456,
        // leaving alpha, green and blue alone.
        assertEquals(0x80ff3456, picker.getColor());
        picker.setAlphaSliderVisible(true);
        assertEquals(View.VISIBLE, argb.get(0).getVisibility());
    }
}
