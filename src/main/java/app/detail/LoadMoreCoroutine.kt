/*
 * Appends the items of every section of the next page to the list, after removing the loading
 * marker, then stores the new offset as currentPage and clears isLoading.
 */
package app.detail

import app.repository.WallpaperRepository
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.ItemKt

suspend fun DetailViewModel.loadMore() {
    val data = WallpaperRepository.getWallpapers("wallpaper_detail", next = currentPage)

    val result = itemsSource.value?.let { (it - LoadingItem).toMutableList() } ?: return

    if (data == null) firstLoad = false
    else {
        val items = ItemKt.toItems(data
            .sections
            .flatMap { it.items })

        result.addAll(items)
        // An offset of -1, or no data at all, leaves firstLoad false.
        firstLoad = data.offset != -1
        currentPage = data.offset
    }
    itemsSource.value = result
    isLoading = false
}
