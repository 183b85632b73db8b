package com.garlazo.paint.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake: a reading well above gravity. A phone lying
 * still reads about 1 g and one moved gently a little more, so neither counts.
 */
public class ShakeEventListener implements SensorEventListener {

    /** Acceleration, in multiples of gravity, that counts as a shake. */
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
    /** Readings this soon after a shake belong to the same shake. */
    private static final long SHAKE_SLOP_TIME_MS = 500;

    private OnShakeListener mShakeListener;
    /**
     * Starts one slop time below 0, so a first shake at any timestamp of 0 or more is reported.
     */
    private long mShakeTimestamp = -SHAKE_SLOP_TIME_MS;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mShakeListener == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // A phone at rest reads about (0, 0, 9.81), which gives 1.
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            // Sensor timestamps are in nanoseconds, and this turns them into milliseconds.
            long now = event.timestamp / 1000000;
            // Dropped readings do not move the timestamp, so a long shake is reported about every
            // 500ms.
            if (now - mShakeTimestamp < SHAKE_SLOP_TIME_MS) {
                return;
            }
            mShakeTimestamp = now;
            mShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
