package com.garlazo.advancecolorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog to pick a colour: one slider each for red, green and blue, and one for alpha that is
 * shown only when asked for, under a swatch of the colour picked. The caller adds the buttons.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

    private final View swatch;
    private final SeekBar alpha, red, green, blue;

    /**
     * @param isBrushColor true when the colour is the brush's, false for the background's
     */
    public ColorPickerDialog(Context context, int initialColor, boolean isBrushColor) {
        super(context);
        setTitle(isBrushColor ? "Brush colour" : "Background colour");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This is 16dp in pixels. At density 2 it is 32, which makes the swatch 96px tall.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, padding * 3);
        alpha = addSlider(layout, Color.alpha(initialColor));
        red = addSlider(layout, Color.red(initialColor));
        green = addSlider(layout, Color.green(initialColor));
        blue = addSlider(layout, Color.blue(initialColor));
        // A hidden alpha slider still holds the initial alpha, and getColor keeps that value.
        alpha.setVisibility(View.GONE);
        // No listener fires while the sliders are built, so the swatch gets its first colour here.
        swatch.setBackgroundColor(initialColor);
        setView(layout);
    }

    private SeekBar addSlider(LinearLayout layout, int value) {
        SeekBar slider = new SeekBar(getContext());
        slider.setMax(255);
        // The value is set before the listener. onProgressChanged reads all four sliders, and the
        // later ones do not exist yet while the constructor runs.
        slider.setProgress(value);
        slider.setOnSeekBarChangeListener(this);
        layout.addView(slider);
        return slider;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The colour the sliders show.
     */
    public int getColor() {
        return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
