/*
 * Tests the settings-driven behaviour of the launched Drawing screen: the shake switch in
 * Preferences, random brush colours, the store link, sharing without a network and the shake
 * listener's thresholds. Each test drives the app through the base class's menu taps, strokes and
 * back presses, and feeds fake accelerometer readings through the shadow SensorManager, then
 * checks dialogs, toasts, started intents or brush state.
 */
package com.ixvalio.drawing.sketchpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.garlazo.Brushstyles.Style;
import com.garlazo.paint.util.ShakeEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsTest extends DrawingTestBase {

    /**
     * One shared sensor, so the readings built here match the sensor registered with the
     * SensorManager.
     */
    private static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * SensorEvent timestamps are nanoseconds, so millis are scaled by a million; 1000 ms becomes
     * 1,000,000,000.
     */
    private static SensorEvent reading(long millis, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ACCELEROMETER).setValues(new float[]{x, y, z})
                .setTimestamp(millis * 1000000).build();
    }

    /**
     * Peeking leaves the Preferences intent queued, so a second call can start the same screen
     * again and click the same row.
     */
    private void toggleInSettings(int row) {
        ActivityController<Preferences> settings =
                Robolectric.buildActivity(Preferences.class, shadowOf(drawing).peekNextStartedActivity()).setup();
        ListView list = settings.get().findViewById(android.R.id.list);
        shadowOf(list).performItemClick(row);
        settings.pause().stop().destroy();
    }

    /**
     * Sends two strong, opposite x readings 100 ms apart and returns how many dialogs they opened;
     * idling first lets posted work show its dialog before counting.
     */
    private int shakeDialogsAfterShake(long millis) {
        int before = ShadowDialog.getShownDialogs().size();
        SensorManager sensors = (SensorManager) drawing.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(reading(millis, 25, 5, 9.8f));
        shadowOf(sensors).sendSensorEventToListeners(reading(millis + 100, -25, 5, 9.8f));
        idle();
        return ShadowDialog.getShownDialogs().size() - before;
    }

    @Test
    public void shakeToEraseSettingDecidesWhetherShakeOpensNewDialog() {
        SensorManager sensors = (SensorManager) drawing.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ACCELEROMETER);
        controller.pause().resume();

        menu(R.id.settingbtn);
        assertEquals(Preferences.class.getName(), shadowOf(drawing).peekNextStartedActivity().getComponent().getClassName());
        toggleInSettings(0);
        // The first toggle of row 0 makes a shake open no dialog, and the second toggle brings it
        // back; the timestamps are a full second apart so the shakes stay separate.
        assertEquals(0, shakeDialogsAfterShake(1000));

        toggleInSettings(0);
        assertEquals(1, shakeDialogsAfterShake(2000));
        assertEquals("Save or create a new Painting..? ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(100, shadowOf((Vibrator) drawing.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        AlertDialog shakeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back leaves the shake dialog showing, so only its negative button closes it, after which
        // another shake opens a new one.
        pressBack(shakeDialog);
        assertTrue(shakeDialog.isShowing());
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, shakeDialogsAfterShake(3000));
    }

    @Test
    public void randomColourGivesBrushNewColourAfterEachStroke() {
        stroke(50, 50, 80, 90, 120, 100);
        assertEquals(thread().paint_color, thread().mBrush.getColor());

        PreferenceManager.getDefaultSharedPreferences(drawing).edit().putBoolean(Preferences.RANDOM_COLOR, true).commit();
        for (int i = 0; i < 3; i++) {
            // Resetting the colour before each stroke means any change comes from the stroke
            // itself.
            thread().mBrush.setColor(thread().paint_color);
            stroke(50, 50, 80, 90, 120, 100);
            // Checks by text, so the colour counts as found when its decimal form appears anywhere
            // in the printed array.
            assertTrue(Arrays.toString(Style.COLOR_ARRAY).contains(Integer.toString(thread().mBrush.getColor())));
        }
    }

    @Test
    public void moreAppOpensPublisherPageInStore() {
        stroke(50, 50, 80, 90, 120, 100);
        // Back after a stroke brings up a dialog whose neutral button starts the store intent.
        pressBack();
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        Intent store = shadowOf(drawing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:IXVALIO%20INC.", store.getDataString());
    }

    @Test
    public void shareWithoutNetworkAsksForOneAndStartsNothing() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) drawing.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu(R.id.sharebtn);
        assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(drawing).getNextStartedActivity());
    }

    @Test
    public void shakeNeedsAStrongReadingAndCountsOnceAHalfSecond() {
        final int[] shakes = {0};
        ShakeEventListener listener = new ShakeEventListener();
        listener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
            public void onShake() {
                shakes[0]++;
            }
        });
        // A resting gravity reading and a modest one of 6, 4 and 12 are too weak to count as a
        // shake.
        listener.onSensorChanged(reading(0, 0, 0, SensorManager.GRAVITY_EARTH));
        listener.onSensorChanged(reading(100, 6, 4, 12));
        assertEquals(0, shakes[0]);

        // Two strong readings in opposite directions 200 ms apart make one shake, and the strong
        // reading at 800 ms makes a second.
        listener.onSensorChanged(reading(200, 25, 5, 9.8f));
        listener.onSensorChanged(reading(400, -25, 5, 9.8f));
        assertEquals(1, shakes[0]);
        listener.onSensorChanged(reading(800, 25, 5, 9.8f));
        assertEquals(2, shakes[0]);
    }
}
