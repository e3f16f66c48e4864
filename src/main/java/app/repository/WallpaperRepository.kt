/*
 * Loads wallpaper section data from the remote dataset and overlays locally stored unlock state
 * onto the returned wallpapers. getWallpapers calls getWallpaperSectionData, which calls
 * getSectionKey to resolve a page key to its first section key. That section key is cached in a
 * map shared by all callers.
 */
package app.repository

import app.wallpaper.local.LocalWallpaperUnlocks
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.StateKt
import com.bralerix.data.model.wallpaper.api.TransformationsKt
import data.remote.dataset.DatasetRemoteDataSource

object WallpaperRepository {

    /**
     * Maps page key to first section key; only getSectionKey reads or writes it.
     */
    private val sectionKeyCache = mutableMapOf<String, String>()

    suspend fun getSectionKey(pageKey: String, page: Int): String? {
        // Requesting page 0 or below drops the cached key so the page is looked up again; later
        // pages reuse it.
        if (page <= 0) sectionKeyCache.remove(pageKey)
        val cached = sectionKeyCache[pageKey]
        // An empty cached string is treated as absent and refetched.
        if (!cached.isNullOrEmpty()) return cached
        val pageResource = DatasetRemoteDataSource.getWallpaperPageData(pageKey) ?: return null
        val key = pageResource.sections?.firstOrNull()?.key ?: return null
        sectionKeyCache[pageKey] = key
        return key
    }

    suspend fun getWallpaperResource(wallpaper: Wallpaper): Wallpaper? {
        val resourceWallpaper = DatasetRemoteDataSource.getWallpaperResource(wallpaper.key)
        val result = resourceWallpaper?.let { TransformationsKt.toWallpaper(it) }
        // StateKt.set gets the result's state and the caller's state only when conversion
        // succeeded.
        result?.let { StateKt.set(it.state, wallpaper.state) }
        return result
    }

    suspend fun getWallpaperSectionData(key: String, page: Int): WallpaperData? {
        val sectionKey = getSectionKey(key, page) ?: return null
        // Pages hold 20 items; a null response returns null.
        return DatasetRemoteDataSource.getWallpaperSectionData(sectionKey, page, size = 20)?.let { TransformationsKt.toWallpaperData(it) }
    }

    suspend fun getWallpapers(key: String, next: Int = 0): WallpaperData? {
        val data = getWallpaperSectionData(key, next) ?: return null
        val unlockedWallpapers = LocalWallpaperUnlocks.getUnlockedWallpapers()
        // With no local unlocks the remote data is returned untouched.
        if (unlockedWallpapers.isEmpty()) return data

        // The message builder is created but never evaluated.
        UnlockLogger(unlockedWallpapers)
        data.sections.forEach { section ->
            section.items.forEach { wallpaper ->
                val find = unlockedWallpapers.find { it.key == wallpaper.key }
                find?.let { StateKt.set(wallpaper.state, it.state) }
            }
        }
        return data
    }

    /**
     * Null is passed straight through to LocalWallpaperUnlocks.
     */
    fun unlock(wallpaper: Wallpaper?) {
        LocalWallpaperUnlocks.unlock(wallpaper)
    }
}
