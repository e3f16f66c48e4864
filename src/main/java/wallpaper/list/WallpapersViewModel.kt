/*
 * Keeps the lock state of the wallpapers shown in step with the copies in local storage, and
 * reports which list positions changed so the fragment can redraw only those rows.
 */
package wallpaper.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.local.LocalWallpaperDataSource
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.StateKt
import kotlinx.coroutines.launch

class WallpapersViewModel(application: Application) : AndroidViewModel(application) {

    private val changedPositions = MutableLiveData<List<Int>>()
    /**
     * Exposes the same LiveData the view model writes to, which the fragment observes.
     */
    val changedPositionsData: MutableLiveData<List<Int>> = changedPositions

    /**
     * An empty list returns without loading anything; otherwise it loads all local wallpapers and
     * matches them by key.
     */
    fun syncState(items: List<Item>) {
        if (items.isEmpty()) return
        viewModelScope.launch {
            val localList = LocalWallpaperDataSource.loadAll()
            val changedIndices = mutableListOf<Int>()
            items.forEachIndexed { index, item ->
                if (item is WallpaperItem) {
                    val networkWallpaper = item.wallpaper
                    val localWallpaper = localList.find { it.key == networkWallpaper.key }
                    // Only items with a local record whose state differs are updated, and their
                    // indices recorded.
                    if (localWallpaper != null && networkWallpaper.state != localWallpaper.state) {
                        StateKt.set(networkWallpaper.state, localWallpaper.state)
                        changedIndices.add(index)
                    }
                }
            }
            // viewModelScope runs on the main thread, so value can be set directly; an empty list
            // is also posted when nothing changed.
            changedPositions.value = changedIndices
        }
    }
}
