package android.app.wallpaper;

/**
 * A type of API 36 that Robolectric 4.18.1's ShadowWallpaperManager names and that SDK 35 lacks:
 * without it, WallpaperManager cannot load under Robolectric at sdk 35. Never instantiated.
 */
public class WallpaperDescription {
}
