/*
 * A suspend block that loads all local wallpapers, wraps each one in a WallpaperManagerItem with
 * false as its flag, and publishes the list along with whether it is empty.
 */
package ui.wallpaper.manager

import app.wallpaper.local.LocalWallpaperDataSource
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine block that fills the wallpaper manager's list from the local store.
 */
class LoadWallpaperItemsAction(private val viewModel: WallpaperManagementViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = LocalWallpaperDataSource.loadAll().map { WallpaperManagerItem(it, false) }
        // Both LiveData values are assigned directly, so the block must run on the main thread.
        // For zero items, the empty flag is true.
        viewModel.itemsLiveData.value = items
        viewModel.emptyState.value = items.isEmpty()
    }
}
