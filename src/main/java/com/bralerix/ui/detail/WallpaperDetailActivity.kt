/*
 * Shows one wallpaper, lets the user set it or unlock it, and lists more wallpapers below with
 * endless paging. DetailViewModel holds the wallpaper, the item list and the paging state;
 * WallpaperDetailViewModel holds the wait-for-reward flag; WallpaperUnlockViewModel carries the
 * unlock sheet's events. The rewarded ad listener is attached in onCreate and removed in
 * onDestroy. Both an earned reward and the sheet's unlock event end in unlock, which relabels the
 * button and closes the sheet. Setting the wallpaper stores it and opens the result page, and an
 * OK from that page closes this screen as well.
 */
package com.bralerix.ui.detail

import ads.AdConfigRegistry
import ads.nativead.RewardedAdListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.detail.DetailViewModel
import app.detail.WallpaperSetAsFragment
import app.detail.WallpaperUnlockDialog
import app.detail.WallpaperUnlockViewModel
import app.detail.loadInitial
import app.detail.loadMore
import app.observer.ActivityObserver
import app.observer.NavigationObserver
import app.repository.WallpaperRepository
import app.ui.listeners.ActionClickListener
import app.util3.ActivityLaunchers
import app.wallpaper.local.WallpaperStore
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperKt
import com.bralerix.ui.BaseActivity
import com.bralerix.ui.result.WallpaperResultActivity
import com.bumptech.glide.Glide
import com.ikeyboard.theme.pink.roses.R
import kotlinx.coroutines.launch
import ui.wallpaper.WallpaperListAdapter

/**
 * One wallpaper: its image, apply (set as) or unlock, and more wallpapers below with a native ad.
 */
class WallpaperDetailActivity : BaseActivity(), WallpaperSetAsFragment.SetAsListener {

    /**
     * viewModels() scopes all three models to this activity, so their state survives configuration
     * changes.
     */
    val viewModel: DetailViewModel by viewModels()
    val wallpaperViewModel: WallpaperDetailViewModel by viewModels()
    val rewardViewModel: WallpaperUnlockViewModel by viewModels()

    @JvmField val items = ArrayList<Item>()
    @JvmField val adapter = WallpaperListAdapter(this, items)
    private var source: String? = null

    /**
     * Kept as one object so the same reference can be added in onCreate and removed in onDestroy.
     */
    private val rewardListener = object : RewardedAdListener() {
        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            // A reward asked for before the ad was ready is shown as soon as it loads.
            if (wallpaperViewModel.waitingReward && !isFinishing) {
                // The flag is cleared before the ad shows, so a second load event does not show it
                // again; a finishing screen never shows it.
                wallpaperViewModel.waitingReward = false
                rewardViewModel.showLoading.value = false
                AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.show(this@WallpaperDetailActivity)
            }
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // Marked on the detail model, which survives recreation, before the unlock runs.
            viewModel.rewardGranted = true
            unlock()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_detail_activity)
        source = intent.getStringExtra(EXTRA_SOURCE)
        // Only the first creation reads the extra; after recreation the view model already holds
        // the wallpaper, which may have been unlocked in the meantime.
        if (viewModel.wallpaper == null) {
            viewModel.wallpaper = intent.getParcelableExtra(EXTRA_WALLPAPER)
        }
        findViewById<ImageView>(R.id.backIV)!!.setOnClickListener(ActionClickListener(this, 4))
        findViewById<TextView>(R.id.wallpaperApplyTV)!!.setOnClickListener { onApplyClicked() }

        val list = findViewById<RecyclerView>(R.id.wallpaperMoreRV)!!
        val layoutManager = list.layoutManager as GridLayoutManager
        // Wallpaper cards take one column, and every other row, such as the ad slot or the loading
        // row, spans the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (items.getOrNull(position) is WallpaperItem) 1 else layoutManager.spanCount
        }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads when the last visible position comes within two rows of the end. Example:
                // with 3 columns and 30 items, a last visible position of 24 gives 24 + 6 = 30,
                // which reaches 30, so a load starts.
                if (layoutManager.findLastVisibleItemPosition() + layoutManager.spanCount * 2 >= layoutManager.itemCount) {
                    loadMoreWallpapers()
                }
            }
        })

        viewModel.itemsSource.observe(this, ActivityObserver(this, 4))
        viewModel.dataError.observe(this, NavigationObserver(this, 5))
        rewardViewModel.vipRequestEvent.observe(this, app.observers.ActivityObserver(this, 2))
        rewardViewModel.unlockEvent.observe(this) { if (it == true) unlock() }
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.addListener(rewardListener)
        AdConfigRegistry.INSTANCE.show(this, "general_rewarded", null)
        // Draws the already known wallpaper at once; it is drawn again after the first page has
        // loaded.
        showWallpaper()

        // A null list means a first start; after recreation the view model keeps its items, and
        // this load is skipped.
        if (viewModel.itemsSource.value == null) {
            // An ad slot and a loading row stand in until the first page arrives.
            viewModel.itemsSource.value = arrayListOf(AdPlaceholderItem, LoadingItem)
            lifecycleScope.launch {
                viewModel.loadInitial()
                // Clearing isLoading here lets scroll-triggered paging begin once the first page
                // is in.
                viewModel.isLoading = false
                showWallpaper()
            }
        }
    }

    override fun onDestroy() {
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.removeListener(rewardListener)
        super.onDestroy()
    }

    private fun loadMoreWallpapers() {
        // A currentPage of -1 means there are no further pages, and isLoading stops overlapping
        // scroll events from starting a second load.
        if (viewModel.isLoading || viewModel.currentPage == -1) return
        viewModel.isLoading = true
        // The + operator builds a new list, so LiveData receives a new value instead of a mutated
        // old one.
        viewModel.itemsSource.value = viewModel.itemsSource.value.orEmpty() + LoadingItem
        lifecycleScope.launch { viewModel.loadMore() }
    }

    private fun showWallpaper() {
        val wallpaper = viewModel.wallpaper ?: return
        // Falls back to the thumbnail when the full image URL is empty.
        val url = wallpaper.content.imageUrl.ifEmpty { wallpaper.thumbUrl }
        Glide.with(this).load(url).placeholder(R.color.wallpaper_feed_placeholder)
            .into(findViewById<ImageView>(R.id.wallpaperPreviewIV)!!)
        // One button serves both actions, and its label follows the same lock check that
        // onApplyClicked uses.
        findViewById<TextView>(R.id.wallpaperApplyTV)!!.setText(
            if (WallpaperKt.isLocked(wallpaper)) R.string.sticker2_action_unlock_title else R.string.apply
        )
    }

    /** A locked wallpaper opens the unlock sheet; an unlocked one the set-as dialog. */
    private fun onApplyClicked() {
        val wallpaper = viewModel.wallpaper ?: return
        if (WallpaperKt.isLocked(wallpaper)) {
            // The "unlock" tag is what unlock() later uses to find and dismiss this sheet.
            showPopup("unlock")
            return
        }
        val dialog = WallpaperSetAsFragment()
        // Passing the wallpaper as an argument lets the dialog get it back after recreation.
        dialog.arguments = Bundle().apply { putParcelable("wallpaper", wallpaper) }
        dialog.show(supportFragmentManager, "set_as")
    }

    fun showPopup(tag: String) {
        WallpaperUnlockDialog().show(supportFragmentManager, tag)
    }

    private fun unlock() {
        // The repository unlock comes before showWallpaper, so the redrawn button reflects the new
        // state.
        WallpaperRepository.unlock(viewModel.wallpaper)
        rewardViewModel.showLoading.value = false
        rewardViewModel.uiChanges.value = true
        showWallpaper()
        // Unlocked: the sheet's row has nothing left to unlock, so the sheet closes.
        (supportFragmentManager.findFragmentByTag("unlock") as? WallpaperUnlockDialog)?.dismissAllowingStateLoss()
    }

    fun buildReportExtra(): EventLogger.EventParams {
        // Starts from the installed-keyboard params and adds the source and the wallpaper key only
        // when they are non-null.
        val extra = ActivityLaunchers.installedKeyboardExtra(this)
        source?.let { extra.put("source", it) }
        viewModel.wallpaper?.let { extra.put("key", it.key) }
        return extra
    }

    /** The applied wallpaper is kept on this device, then the result page shows. */
    override fun onSetAsSelected(num: Int?) {
        // Stored before the result page opens; that page finishing with RESULT_OK closes this
        // screen too.
        viewModel.wallpaper?.let { WallpaperStore.add(it) }
        startActivityForResult(Intent(this, WallpaperResultActivity::class.java), REQUEST_RESULT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK from the result page closes this screen; back or any other code keeps the
        // wallpaper showing.
        if (requestCode == REQUEST_RESULT && resultCode == RESULT_OK) finish()
    }

    companion object {
        const val EXTRA_WALLPAPER = "wallpaper"
        const val EXTRA_SOURCE = "source"
        private const val REQUEST_RESULT = 1

        /**
         * Gives Java callers a static field for reaching the companion.
         */
        @JvmField val companion = this

        @JvmStatic
        fun start(context: Context, source: String, wallpaper: Wallpaper?) {
            val intent = Intent(context, WallpaperDetailActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_WALLPAPER, wallpaper)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
