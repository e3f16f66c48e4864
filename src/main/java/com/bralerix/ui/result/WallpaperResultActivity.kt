/*
 * Result page shown after a wallpaper is applied: a header row with OK, followed by an endlessly
 * paged grid of wallpapers with ad slots. loadMore, the adapter and the view model's syncState all
 * work on the items list, and loadMore notifies the adapter with exact positions. pendingWallpaper
 * holds a wallpaper that is waiting on the rewarded ad. When that ad closes with a reward earned,
 * the wallpaper is unlocked and opened in the detail screen.
 */
package com.bralerix.ui.result

import ads.AdConfigRegistry
import ads.nativead.RewardedAdListener
import analytics.Analytics
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.observer.UiStateObserver
import app.repository.WallpaperRepository
import app.ui.layout.IconListBinding
import app.ui.listeners.ClipboardPopupClickListener
import app.wallpaper.result.OkClickAction
import app.wallpaper.result.WallpaperApplyListener
import app.wallpaper.result.WallpaperScrollListener
import app.wallpaper.result.WallpaperSpanSizeLookup
import base.BindingActivity
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.ApplySucceedItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.detail.WallpaperDetailActivity
import com.ikeyboard.theme.pink.roses.R
import kotlinx.coroutines.launch
import wallpaper.list.WallpapersViewModel

/**
 * Shown after a wallpaper was set: the "applied" row with OK, then more wallpapers with native
 * ads; a locked one is unlocked through the rewarded ad.
 */
class WallpaperResultActivity : BindingActivity<IconListBinding>() {

    @JvmField val items = ArrayList<Item>()
    /**
     * Null until initViews creates it, so loadMore's safe calls skip notifications before then.
     */
    @JvmField var wallpaperAdapter: WallpaperApplyListener? = null
    @JvmField var pendingWallpaper: Wallpaper? = null
    /**
     * The next page offset from the last response, or -1 once a response is missing or carries no
     * offset, which stops paging.
     */
    private var offset = 0
    private var isLoading = false
    private val viewModel by viewModels<WallpapersViewModel>()

    private val rewardListener = object : RewardedAdListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // Read and cleared first, so a second close event does nothing.
            val wallpaper = pendingWallpaper ?: return
            pendingWallpaper = null
            // Closing without a reward still clears the pending wallpaper but leaves it locked.
            if (rewardEarned) {
                WallpaperRepository.unlock(wallpaper)
                WallpaperDetailActivity.start(this@WallpaperResultActivity, "apply_success", wallpaper)
            }
        }
    }

    override fun createBinding(): IconListBinding {
        val root = layoutInflater.inflate(R.layout.wallpaper_result_activity, null) as LinearLayout
        return IconListBinding(root, root.findViewById<ImageView>(R.id.wallpaperResultCloseIV)!!,
            root.findViewById<RecyclerView>(R.id.wallpaperResultRV)!!)
    }

    override fun initViews() {
        binding.iconImage.setOnClickListener(ClipboardPopupClickListener(this, 6))
        // The header always sits at index 0, ahead of any loaded page.
        items.add(ApplySucceedItem(OkClickAction(this)))
        val adapter = WallpaperApplyListener(this, items)
        wallpaperAdapter = adapter
        val layoutManager = binding.list.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(this, layoutManager.spanCount)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(WallpaperScrollListener(this))
    }

    override fun initObservers() {
        viewModel.changedPositionsData.observe(this, UiStateObserver(this, 6))
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.addListener(rewardListener)
    }

    override fun initData() {
        AdConfigRegistry.INSTANCE.show(this, "native2", null)
        AdConfigRegistry.INSTANCE.show(this, "general_rewarded", null)
        loadMore()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that items match any state changed while another screen was in
        // front.
        viewModel.syncState(items)
    }

    override fun onDestroy() {
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.removeListener(rewardListener)
        super.onDestroy()
    }

    /** Appends the next page of wallpapers, with an ad slot after wallpaper 2, 8, 14 (five at most). */
    fun loadMore() {
        // An offset of -1 means no more pages, and isLoading keeps a burst of scroll events from
        // starting parallel loads.
        if (offset == -1 || isLoading) return
        isLoading = true
        items.add(LoadingItem)
        wallpaperAdapter?.notifyItemInserted(items.size - 1)
        lifecycleScope.launch {
            val data = WallpaperRepository.getWallpapers("wallpaper_main", offset)
            // Looked up again instead of being assumed to be last, since the list may have changed
            // while the request was suspended.
            val loadingIndex = items.indexOf(LoadingItem)
            if (loadingIndex != -1) {
                items.removeAt(loadingIndex)
                wallpaperAdapter?.notifyItemRemoved(loadingIndex)
            }
            val start = items.size
            // Only the first section's items are used; a null response adds nothing and ends
            // paging through offset -1.
            data?.sections?.firstOrNull()?.items?.forEach { wallpaper ->
                items.add(WallpaperItem(wallpaper))
                val count = items.count { it is WallpaperItem }
                // A slot follows each wallpaper whose running count is 2 modulo 6, as long as
                // fewer than five rows other than wallpapers and the header exist. Example:
                // wallpapers 2, 8, 14, 20 and 26 each get a slot, and wallpaper 32 gets none. The
                // loading row was already removed, so it is not counted.
                if (count % 6 == 2 && items.count { it !is WallpaperItem && it !is ApplySucceedItem } < 5) {
                    items.add(AdPlaceholderItem)
                }
            }
            // One range notification covers everything appended, measured from the size before the
            // loop.
            wallpaperAdapter?.notifyItemRangeInserted(start, items.size - start)
            offset = data?.offset ?: -1
            isLoading = false
        }
    }

    fun reportAction(action: String) {
        Analytics.reportEvent(this, "wallpaper_result_page", action)
    }

    fun reportClose(from: String) {
        // Reports under the same page name as reportAction and adds where the close came from.
        Analytics.reportEvent(this, "wallpaper_result_page", "close", EventLogger.EventParams().put("from", from))
    }

    companion object {
        @JvmField val INIT_MARKER = 0
        @JvmField val INIT_FLAG = 0
    }
}
