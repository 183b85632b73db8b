/*
 * Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this class, which
 * SDK 35 lacks, so without it WallpaperManager cannot load under the tests.
 */
package android.app.wallpaper;

/**
 * No members are needed; only the class has to load.
 */
public final class WallpaperDescription {
}
