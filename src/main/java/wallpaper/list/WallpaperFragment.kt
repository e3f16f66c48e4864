/*
 * Fills a grid of wallpapers page by page from WallpaperRepository, mixing in a title row, a
 * loading row and up to five native ad slots, and uses a rewarded ad to unlock locked wallpapers.
 * The items list and its adapter live on the fragment, so they outlive a destroyed view and are
 * attached again by initView. loadData appends to items and tells the adapter each change, with
 * offset recording the next page or -1 once paging stops. When the fragment becomes visible,
 * WallpapersViewModel compares item states with local storage and returns the changed positions to
 * redraw.
 */
package wallpaper.list

import ads.AdConfigRegistry
import admodel.AdWrapper
import ads.nativead.RewardedAdListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.repository.WallpaperRepository
import app.util.Utils
import base.BaseBindingFragment
import com.ikeyboard.theme.pink.roses.R
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.detail.WallpaperDetailActivity
import databinding.WallpaperPreviewFragmentBinding
import kotlinx.coroutines.launch

class WallpaperFragment : BaseBindingFragment() {

    /**
     * Next page offset to request; -1 makes loadData return at once.
     */
    private var offset = 0
    /**
     * Set while a page request is running so scroll or visibility triggers cannot start a second
     * request.
     */
    private var isLoading = false
    lateinit var items: ArrayList<Item>
    lateinit var wallpaperAdapter: ItemDetailAdapter

    private var selectedWallpaper: Wallpaper? = null
    private var pendingUpdate = false

    private val viewModel by viewModels<WallpapersViewModel>()

    /**
     * Registered in observeData and removed in onDestroyView, so it only listens while a view
     * exists.
     */
    private val adListener = object : RewardedAdListener() {
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // requireContext below would throw when the fragment is detached, so it returns before
            // touching the UI.
            if (!isAdded) {
                return
            }
            if (rewardEarned) {
                val target = selectedWallpaper
                if (target != null || pendingUpdate) {
                    WallpaperRepository.unlock(target)
                    // The row is found by wallpaper key rather than by position, so it still
                    // matches after rows were added or moved.
                    target?.let { wallpaper ->
                        val index = items.indexOfFirst {
                            it is WallpaperItem && it.wallpaper.key == wallpaper.key
                        }
                        if (index != -1) {
                            wallpaperAdapter.notifyItemChanged(index)
                        }
                    }
                    WallpaperDetailActivity.start(requireContext(), OLD_PAGE_SHOW, target)
                }
            }
            // Cleared after every reward callback so that a later reward cannot unlock or open a
            // wallpaper chosen earlier.
            selectedWallpaper = null
            pendingUpdate = false
        }
    }

    /**
     * A tap on a locked wallpaper shows the rewarded ad when one is loaded; the reward then unlocks
     * and opens it. Returns false when no ad is ready.
     */
    fun showRewardFor(wallpaper: Wallpaper): Boolean {
        val source = AdConfigRegistry.INSTANCE.findConfig("general_rewarded") ?: return false
        if (!source.isAvailable(null)) return false
        // Stored before the ad is shown, because the reward listener reads it to decide which
        // wallpaper to unlock and open.
        selectedWallpaper = wallpaper
        source.show(requireActivity())
        return true
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (items.isEmpty() && !isLoading) {
                loadData()
                AdConfigRegistry.INSTANCE.show(requireActivity(), "native", null)
            }
        }
        // On every visible change, rewarded ad show is requested and item states are checked
        // against local storage; the changed rows come back through changedPositionsData.
        if (isVisibleToUser) {
            AdConfigRegistry.INSTANCE.show(requireActivity(), "general_rewarded", null)
            viewModel.syncState(items)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return WallpaperPreviewFragmentBinding.inflate(inflater, container, false)
    }

    override fun observeData() {
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")
            ?.addListener(adListener)
        // Observed with the view lifecycle, so updates stop when the view is destroyed and nothing
        // is delivered to a dead adapter.
        viewModel.changedPositionsData.observe(viewLifecycleOwner, Observer { changedPositions: List<Int> ->
            changedPositions.forEach { position ->
                wallpaperAdapter.notifyItemChanged(position)
            }
        })
    }

    override fun initView() {
        (binding as WallpaperPreviewFragmentBinding).toolbarLayout.apply {
            root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent_10
                )
            )
            titleText.text = getString(R.string.wallpaper_text)
            actionButton.setOnClickListener {
                requireActivity().finish()
            }
        }
        val preview = (binding as WallpaperPreviewFragmentBinding).bgIV
        val act = requireActivity()
        Utils.loadPreviewScreenshot(act, preview)

        // Only the first view creation builds the list; a recreated view reuses the items already
        // loaded, so paging keeps its position.
        if (!this::items.isInitialized) {
            items = ArrayList()
            wallpaperAdapter = ItemDetailAdapter(this, items)
            items.add(InternalWallpaperItem)
        }
        val lm = (binding as WallpaperPreviewFragmentBinding).moreRV.layoutManager
        if (lm is GridLayoutManager) {
            val gm: GridLayoutManager = lm
            val spanCount = gm.spanCount
            // Span sizes depend on the grid's span count, so the lookup is only set when the
            // layout manager really is a grid.
            gm.spanSizeLookup = WallpaperSpanSizeLookup(this, spanCount)
        }

        (binding as WallpaperPreviewFragmentBinding).moreRV.adapter = wallpaperAdapter
        (binding as WallpaperPreviewFragmentBinding).moreRV.setHasFixedSize(true)
        (binding as WallpaperPreviewFragmentBinding).moreRV.addOnScrollListener(WallpaperScrollListener(this))
    }

    override fun onDestroyView() {
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")
            ?.removeListener(adListener)
        super.onDestroyView()
    }

    fun loadData() {
        // Guards against paging after the last page and against overlapping requests.
        if (offset == -1 || isLoading) return

        // A loading row is appended and shown until the request returns.
        items.add(LoadingItem)
        wallpaperAdapter.notifyItemInserted(items.size - 1)

        isLoading = true
        viewModel.viewModelScope.launch {
            val section = WallpaperRepository.getWallpapers("wallpaper_main", offset)

            // If the fragment is no longer added, only the loading row is removed and the flag
            // reset; the adapter is not told.
            if (!isAdded) {
                items.remove(LoadingItem)
                isLoading = false
                return@launch
            }

            // Searched by value instead of taking the last index, so the loading row is removed
            // wherever it now sits.
            val loadingIndex = items.indexOf(LoadingItem)
            if (loadingIndex != -1) {
                items.removeAt(loadingIndex)
                wallpaperAdapter.notifyItemRemoved(loadingIndex)
            }

            section?.sections?.firstOrNull()?.let { dataSection ->
                val title = dataSection.title.orEmpty()
                // The section title is only added on the first page, so later pages do not repeat
                // it.
                if (offset == 0 && title.isNotBlank()) {
                    items.add(TitleItem(title, false))
                    wallpaperAdapter.notifyItemInserted(items.size - 1)
                }
                val wallpapers = dataSection.items

                val lm = (binding as WallpaperPreviewFragmentBinding).moreRV.layoutManager
                if (lm is GridLayoutManager) {
                    val spanCount = lm.spanCount
                    val startPos = spanCount * 1
                    val interval = spanCount * 3
                    val previousSize = items.size
                    val wallpaperCount = items.count { it is WallpaperItem }
                    val adCount = items.count { it is NativeAdItem || it is AdPlaceholderItem }
                    // The list holds at most five ad slots in total
                    var remainingAds = 5 - adCount

                    wallpapers.forEachIndexed { index, wallpaper ->
                        items.add(WallpaperItem(wallpaper))
                        if (remainingAds <= 0) return@forEachIndexed

                        // 1-based count of wallpapers across all pages loaded so far. With
                        // spanCount 2, startPos is 2 and interval is 6, so an ad slot follows
                        // wallpaper 2, 8, 14 and so on, while the limit of five allows.
                        val absolutePos = wallpaperCount + index + 1
                        if (absolutePos >= startPos && (absolutePos - startPos) % interval == 0) {
                            val ad = AdConfigRegistry.INSTANCE
                                .findConfig("native")
                                ?.cachedAd as? AdWrapper

                            // A cached native ad fills the slot when one is present; otherwise a
                            // placeholder row takes the position.
                            val item: Item = ad?.let { NativeAdItem(it) } ?: AdPlaceholderItem
                            items.add(item)

                            remainingAds--
                        }
                    }
                    // Everything appended in the loop (wallpapers and ad slots) is reported as one
                    // range starting at the old size.
                    wallpaperAdapter.notifyItemRangeInserted(
                        previousSize,
                        items.size - previousSize
                    )
                }
                AdConfigRegistry.INSTANCE.show(requireActivity(), "native", null)
            }
            if (offset == -1) {
                (binding as WallpaperPreviewFragmentBinding).moreRV.clearOnScrollListeners()
            }

            isLoading = false
            // A missing section or a missing next offset gives -1, which stops further paging
            // through the guard in loadData.
            offset = section?.offset ?: -1
        }
    }

    companion object {
        const val OLD_PAGE_SHOW = "wallpaper_page"
    }
}
