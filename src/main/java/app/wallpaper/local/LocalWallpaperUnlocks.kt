/*
 * Records and lists the wallpapers unlocked on this device. Listing reads through
 * LocalWallpaperDataSource, and unlocking writes through WallpaperStore.
 */
package app.wallpaper.local

import com.bralerix.data.model.wallpaper.Wallpaper

/**
 * Wallpapers unlocked on this device: unlocking marks the wallpaper's state and stores it.
 */
object LocalWallpaperUnlocks {

    suspend fun getUnlockedWallpapers(): List<Wallpaper> =
        LocalWallpaperDataSource.loadAll().filter { it.state.unlockedType != 0 }

    fun unlock(wallpaper: Wallpaper?) {
        wallpaper ?: return
        // Set on the caller's own object before it is stored; any nonzero type counts as unlocked
        // when listing.
        wallpaper.state.unlockedType = 1
        WallpaperStore.add(wallpaper)
    }
}
