/*
 * loadAll suspends while WallpaperStore.list runs on the IO dispatcher, then resumes the caller
 * with the list it returned.
 */
package app.wallpaper.local

import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored wallpapers off the main thread.
 */
object LocalWallpaperDataSource {

    suspend fun loadAll(): List<Wallpaper> = withContext(Dispatchers.IO) { WallpaperStore.list() }
}
