/*
 * Example: lock type 2 with unlockedType 0 gives true. Once the state's unlockedType is set to 2,
 * it gives false. Lock type 0 always gives false.
 */
package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {

    /**
     * Locked while the lock asks for an unlock and this device has not unlocked it.
     */
    public static final boolean isLocked(Wallpaper wallpaper) {
        return wallpaper.getLock().getType() != 0 && wallpaper.getState().getUnlockedType() == 0;
    }
}
