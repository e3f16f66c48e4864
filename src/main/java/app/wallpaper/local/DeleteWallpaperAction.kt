/*
 * A suspend function object that, when invoked, switches to the IO dispatcher and deletes its
 * wallpaper through WallpaperStore. It returns only after the delete finishes, and the caller's
 * thread stays free while the delete runs.
 */
package app.wallpaper.local

import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The coroutine block that removes a wallpaper from the local store, launched by the wallpaper
 * manager's delete.
 */
class DeleteWallpaperAction(private val wallpaper: Wallpaper, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { WallpaperStore.delete(wallpaper) }
    }
}
