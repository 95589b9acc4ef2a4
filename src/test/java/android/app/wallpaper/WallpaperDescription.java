/*
 * Host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its members, and the
 * SDK 35 runtime lacks it, so WallpaperManager can't load in the host without it. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * Only the class name has to resolve, so it needs no members.
 */
public final class WallpaperDescription {
}
