package com.ixvalio.drawing.sketchpad;

/**
 * Values shared by the drawing screen, the canvas, the brushes and the settings screen.
 */
public class ConstantUtils {
    /** Screen size in pixels, set by Drawing.onCreate. */
    public static int device_width;
    /**
     * Set together with device_width.
     */
    public static int device_height;
    /** A shake opens the new-file dialog while this is on. Preferences keeps it in step with its setting. */
    public static boolean SHAKE_TO_ERASE = true;
    /** File-name endings that BitmapUtils.saveBitmap appends; the image is compressed as PNG. */
    public static final String SAVE_FORMAT = ".png";
    public static final String SHARE_FORMAT = ".png";
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality for it.
     */
    public static final int SAVING_QUALITY = 100;
}
