/*
 * Holds the paged theme list for one category. loadInitial fetches the first 20 themes, builds a
 * fresh list with ads inserted, and sets page and offset. LoadMoreCoroutine reads and updates
 * those same fields to append later pages. Loading and empty states are exposed as LiveData, and
 * isRefreshing and isLoadingMore guard against starting a load while one is running.
 */
package app.home.theme

import ads.nativead.AdGlobals
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdConfigRegistry
import admodel.AdWrapper
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import data.remote.dataset.DatasetRemoteDataSource
import kotlinx.coroutines.launch

class ThemeListViewModel2 : ViewModel() {

    @JvmField
    var isLoadingMore = false

    companion object {

        // Appends the new items and puts an ad after the 2nd, 8th, 14th... theme, at most five ads in the list.
        fun addItemsWithAds(viewModel: ThemeListViewModel2, items: MutableList<Item>, newItems: List<Item>) {
            // Counts start from what the list already holds, so appending keeps the spacing: with
            // 7 themes present, one new theme makes 8 and an ad follows it. Placeholders count
            // toward the five-ad cap too.
            var themeCount = items.count { it is ThemePageItem }
            var adCount = items.count { it is NativeAdItem || it is AdPlaceholderItem }

            for (element in newItems) {
                val item = element
                items.add(item)
                themeCount++

                val needAds = adCount < 5
                val isTargetPos = themeCount >= 2 && (themeCount - 2) % 6 == 0
                if (needAds && isTargetPos) {
                    val nativeAdConfig = AdConfigRegistry.INSTANCE.findConfig("native")
                    // A cached ad that is not an AdWrapper is not used, and a placeholder takes
                    // the slot instead, with a warning logged only in debug.
                    val cachedAd = nativeAdConfig?.getCachedAd()
                    val adWrapper = cachedAd as? AdWrapper
                    if (cachedAd != null && adWrapper == null && AdGlobals.debug) {
                        Log.w(AdGlobals.tag, "ads from native should be shown with show()")
                    }
                    items.add(
                        if (adWrapper != null) NativeAdItem(adWrapper) else AdPlaceholderItem
                    )
                    adCount++
                }
            }
        }
    }
    private val loadingFlag = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> get() = loadingFlag
    @JvmField
    val mutableEmptyData = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean> get() = mutableEmptyData
    @JvmField
    val items = MutableLiveData<List<Item>>()
    val itemsLiveData: LiveData<List<Item>> get() = items
    @JvmField
    var category = ""
    var offset = 0
    @JvmField
    var hasMore = true
    var page = 1
    @JvmField
    var isRefreshing = false


    fun loadInitial() {
        // Skips the call while a first-page load is running, so two loads cannot race on page and
        // offset.
        if (isRefreshing) return
        isRefreshing = true
        loadingFlag.value = true
        page = 1
        offset = 0
        viewModelScope.launch {
            val output = DatasetRemoteDataSource
                .getKeyboardSectionData(category, offset, 20)
            // A null or empty result only raises the empty flag and leaves any previous items in
            // place.
            if (output.isNullOrEmpty()) {
                mutableEmptyData.value = true
            } else {
                val data = mutableListOf<Item>()
                val dataToAdd = output.map { ThemePageItem(it) }
                ThemeListViewModel2.addItemsWithAds(this@ThemeListViewModel2, data, dataToAdd)
                items.value = data
                // Page goes from 1 to 2 and offset to the fetched count, which is the position the
                // next page request starts at.
                page++
                offset += output.size
            }
            loadingFlag.value = false
            isRefreshing = false
        }
    }

    override fun onCleared() {
        page = 1
        offset = 0
        super.onCleared()
    }
}
