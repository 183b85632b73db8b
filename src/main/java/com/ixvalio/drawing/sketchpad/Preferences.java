package com.ixvalio.drawing.sketchpad;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The settings screen. Its values live in the default shared preferences, so they last across a
 * restart; DrawingCanvas reads them when the drawing screen starts and at the end of each stroke.
 */
public class Preferences extends PreferenceActivity {

    /**
     * Keys in the default shared preferences.
     */
    public static final String SHAKE_TO_ERASE = "shake_to_erase";
    public static final String RANDOM_COLOR = "random_color";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shake setting takes effect when the user goes back to the drawing.
        loadShakeToErase(this);
    }

    /**
     * Copies the shake setting into ConstantUtils.SHAKE_TO_ERASE, which Drawing's shake listener checks.
     */
    static void loadShakeToErase(Context context) {
        // Shake to erase is on until the user turns it off.
        ConstantUtils.SHAKE_TO_ERASE = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SHAKE_TO_ERASE, true);
    }
}
