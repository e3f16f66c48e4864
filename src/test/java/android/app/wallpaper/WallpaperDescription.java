package android.app.wallpaper;

/**
 * Test-only placeholder for an SDK 36 class: Robolectric 4.18.1's WallpaperManager shadow names it
 * in its signatures, which fails on the SDK 35 runtime (robolectric issue 11520) without it.
 */
public final class WallpaperDescription {
}
