/*
 * Builds the detail screen's list in one pass. It fetches the first wallpaper page and, when
 * needed, the complete current wallpaper at the same time, then edits a copy of the current items.
 * The copy drops the loading marker, gets the refreshed preview and a cached native ad in place of
 * the placeholder, and has the first section's title and items appended. currentPage moves to the
 * returned offset, so loadMore continues from there.
 */
package app.detail

import ads.nativead.AdGlobals
import android.util.Log
import ads.AdConfigRegistry
import admodel.AdWrapper
import app.repository.WallpaperRepository
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.ItemKt
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun DetailViewModel.loadInitial() {
    coroutineScope {
        val dataTask = async {
            WallpaperRepository.getWallpapers("wallpaper_detail", next = currentPage)
        }

        val wallpaperTask = async {
            // The wallpaper is fetched again only if its key, image URL or thumbnail is empty; a
            // complete one is reused, and a null wallpaper gives null.
            wallpaper?.let { wp ->
                if (wp.key.isEmpty() || wp.content.imageUrl.isEmpty() || wp.thumbUrl.isEmpty())
                    WallpaperRepository.getWallpaperResource(wp)
                else
                    wp
            }
        }

        // Both requests run in parallel and are joined here, before any list edit.
        val data = dataTask.await()
        val wp = wallpaperTask.await()

        // With no current list, nothing is changed, not even wallpaper.
        val result = itemsSource.value?.filter { it != LoadingItem }?.toMutableList() ?: return@coroutineScope

        if (wp != null) {
            wallpaper = wp
            // Only the first preview item is replaced.
            val index = result.indexOfFirst { it is WallpaperPreviewItem }
            if (index >= 0) {
                result[index] = WallpaperPreviewItem(wp)
            }
        }

        // Only an AdWrapper is used; any other cached ad becomes null, and a warning is logged
        // when AdGlobals.debug is set.
        val ads = AdConfigRegistry.INSTANCE.findConfig("native2")?.getCachedAd()?.let { ad ->
            when {
                ad is AdWrapper -> ad
                AdGlobals.debug -> {
                    Log.w(AdGlobals.tag, "ads from native2 should be shown with show()")
                    null
                }

                else -> null
            }
        }

        if (ads == null) dataError.value = true
        else {
            // Only the first placeholder is swapped for the ad.
            val indexOfPlaceholder = result.indexOf(AdPlaceholderItem)
            if (indexOfPlaceholder != -1) result[indexOfPlaceholder] = NativeAdItem(ads)
        }

        data?.run {
            currentPage = offset
            val section = sections.firstOrNull() ?: return@coroutineScope

            val items = ItemKt.toItems(section.items)

            section.title?.takeIf { it.isNotEmpty() }?.let { result += TitleItem(it, true) }
            result += items
        }

        itemsSource.value = result
        hasLoaded = false
    }
}
