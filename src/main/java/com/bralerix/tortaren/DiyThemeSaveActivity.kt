/*
 * Shows a finished custom keyboard theme in a live preview and lets the user save it by watching a
 * rewarded ad, then apply it. onCreate wires every button to onClick, styles the preview keys,
 * subscribes to the view model's LiveData streams, requests the native and rewarded ads and
 * registers adListener. Tapping an unlock view, the preview frame or calling saveTheme goes
 * through onUnlockClick, which shows the rewarded ad only while actionState is PURCHASE.
 * onRewardEarned turns viewModel.customTheme into viewModel.currentTheme, sets RESULT_OK and moves
 * resultState to APPLY. The apply button then either opens keyboard setup or applies currentTheme.
 * adListener is added in onCreate and removed in onDestroy.
 */
package com.bralerix.tortaren

import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import app.observer.UiChangeObserver
import app.observer.UiStateObserver
import app.observer.ViewUpdateObserver
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.pink.roses.R
import app.analytics.EventLogger
import com.bralerix.plugin.manager.App
import com.bralerix.widget.RoundFrameLayout
import ads.AdConfigRegistry
import app.theme.tracking.CustomThemeTracker
import app.theme.tracking.ErrorToastObserver
import app.theme.tracking.PreviewColorObserver
import app.theme.tracking.PreviewDrawableObserver
import databinding.ActivityDiyThemeSaveBinding
import databinding.ThemePreviewBinding
import factory.ViewModelFactory
import app.input.AudioHapticManager
import app.ui.observer.ActivityObserver2
import handlers.ActivityStateObserver
import keyboard.KeyboardStateHelper
import app.util3.ActivityLaunchers
import app.observers.ActivityObserver
import app.observers.ChangeObserver
import app.observers.DispatchObserver
import app.ui.listeners.ClipboardPopupClickListener
import preview.PreviewHolder
import results.ResultCallback
import ads.nativead.RewardedAdListener
import service.ServiceLocator
import service.ServiceType
import app.messaging.InputSettings
import sound.SoundManager
import app.keyboard.theme.ThemeManager
import dj.KeyboardActivator as ActivityHelper
import viewmodel.DiyThemeSaveViewModel
import diytheme.DiyThemeStatus as SaveAction

/**
 * Acts as the click listener for all of its buttons and as the preview's listener, so preview
 * callbacks and button taps both end up in this class.
 */
class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener, PreviewHolder.Listener {


    /**
     * Created lazily on first access from the launching intent. Reading it before the activity is
     * attached to its application throws.
     */
    val viewModel by viewModels<DiyThemeSaveViewModel> { ViewModelFactory(intent, 1) }
    /**
     * Assigned in onCreate. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: PreviewHolder

    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * result API requires. The keyboard-setup launch in onClick returns through this launcher's
     * ResultCallback.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 1))

    // listener for rewarded unlock
    val adListener = object : RewardedAdListener() {
        // When customTheme is null nothing is saved, but resultState still moves to APPLY at the
        // end.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // after reward, save the custom theme and mark it saved
            val theme = viewModel.customTheme
            if (theme != null) {
                // The theme's sound is installed first. If createSound returns null, the player is
                // cleared and sound is switched off, so a sound that fails to load leaves the
                // keyboard silent instead of keeping the previous player.
                if (theme.sound != null) {
                    theme.sound?.let {
                        val player = SoundManager.createSound(it)
                        val settings = ServiceLocator.get(ServiceType.SERVICE_SETTING) as InputSettings
                        if (player != null) {
                            // The new player takes the current settings volume, so saving a theme
                            // does not reset the user's loudness.
                            player.volume = settings.soundVolume
                            AudioHapticManager.getInstance().setSoundPlayer(player)
                            settings.isSoundEnabled = true
                        } else {
                            AudioHapticManager.getInstance().setSoundPlayer(null)
                            settings.isSoundEnabled = false
                        }
                    }
                }
                // The converted theme is kept in currentTheme. The apply button reads it from
                // there, so apply does nothing until a reward has been earned.
                val th = ThemeManager.Holder.INSTANCE.createPreinstalledTheme(theme)
                viewModel.currentTheme = th
                // The theme cache is cleared after the refresh, so no entry cached before the save
                // is used on the next lookup.
                ThemeManager.Holder.INSTANCE.refresh()
                ThemeManager.Holder.INSTANCE.cache.clear()
                theme.isSaved = true
                // The editor that opened this screen learns that its theme is saved.
                setResult(RESULT_OK)
                App.getInstance()
                val params = EventLogger.EventParams()
                // Falls back to "own_pic" when no background URL was tracked, for example when the
                // user picked a photo from the device.
                params.bundle.putString("url", CustomThemeTracker.lastBackgroundUrl ?: "own_pic")
                EventLogger.logEvent("theme_customized_save", "success", "item", params)
                val buttonEffect = theme.buttonEffect
                // This bundle is filled only when there is an effect and its type is not 0.
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val buttonParams = Bundle()
                    var pkg: String = App.getContext().packageName
                    buttonParams.putString("pkgName", pkg)

                    buttonParams.putString("themeVersion", "20180126")

                    buttonParams.putString("button_effect_id", id.toString())
                }
            }
            // move state to apply so the activity can go on
            viewModel.resultState.setValue(SaveAction.APPLY)
        }

        // Called by the ad registry when the rewarded ad finishes loading, so the spinner gives
        // way to the unlock text.
        override fun onAdLoaded(oid: String) {
            // show/hide unlock views based on availability
            refreshUnlockViews()
        }
    }
    /**
     * Used by the unlock views, the preview frame and saveTheme. Outside the PURCHASE state it
     * returns at once and logs no unlock_click event.
     */
    fun onUnlockClick() {
        val state = viewModel.actionState.value
        if (state != SaveAction.PURCHASE) return
        // Show ad if available
        val cfg = AdConfigRegistry.INSTANCE.findConfig("general_rewarded")
        // If the rewarded config has an ad, it is shown directly; otherwise a show through
        // the registry is requested and the views are refreshed to match the current availability.
        if (cfg?.isAvailable(null) == true) {
            AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.show(this)
        } else {
            AdConfigRegistry.INSTANCE.show(this, "general_rewarded", null)
            refreshUnlockViews()
        }
        // Logged after either branch, with the installed-keyboard extras as parameters.
        ActivityLaunchers.installedKeyboardExtra(App.getContext()).let {
            EventLogger.logEvent("diy_finish_page", "unlock_click", null, it)
        }

    }

    /**
     * bgAdView is visible in both cases. Only the spinner and the unlock text swap places. The
     * isFinishing guard stops a late onAdLoaded from changing the views of a closing activity.
     */
    fun refreshUnlockViews() {
        if (isFinishing) return
        val cfg = AdConfigRegistry.INSTANCE.findConfig("general_rewarded")
        // A missing rewarded config counts as not loading.
        val loading = cfg?.isLoading(null) == true
        if (loading) {
            binding.tvAdUnlock.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.loadingIV.visibility = View.VISIBLE
        } else {
            binding.loadingIV.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.tvAdUnlock.visibility = View.VISIBLE
        }
    }
    /**
     * The layout is inflated without a parent, and each required view is looked up by id. A
     * missing view throws with its resource name. The root must be a ConstraintLayout or the cast
     * fails. The arguments must keep the order of the binding constructor.
     */
    override fun createBinding(): ActivityDiyThemeSaveBinding {
        val root = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)
        val adContainer = root.child<FrameLayout>(R.id.ad_container)
        val bgAdView = root.child<View>(R.id.bgAdView)
        val fabKeyboardPreviewSwitch = root.child<FloatingActionButton>(R.id.fab_keyboard_preview_switch)
        val ivDiyThemeSaveClose = root.child<AppCompatImageView>(R.id.iv_diy_theme_save_close)
        val loadingIV = root.child<ProgressBar>(R.id.loadingIV)
        val nesterScrollView = root.child<NestedScrollView>(R.id.sv_content_container)
        val themePreview = root.child<View>(R.id.theme_preview)
        // theme_preview is an included layout, so it gets its own ThemePreviewBinding.
        val themePreview2 = ThemePreviewBinding.bind(themePreview)
        val flPreview = root.child<RoundFrameLayout>(R.id.theme_preview_layout)
        val unlockText = root.child<AppCompatTextView>(R.id.tvAdUnlock)
        val tvDiyThemeSaveApply = root.child<AppCompatTextView>(R.id.tv_diy_theme_save_apply)
        val viewActionDivider = root.child<View>(R.id.view_action_divider)
        return ActivityDiyThemeSaveBinding((root as ConstraintLayout), adContainer, bgAdView, fabKeyboardPreviewSwitch, ivDiyThemeSaveClose, loadingIV, themePreview2, flPreview, unlockText, tvDiyThemeSaveApply, viewActionDivider)
    }

    // finds a required child view or throws with the missing view's resource name
    private fun <T : View> View.child(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))


    /**
     * Receives the taps from the five views registered in onCreate. Close clears the view model
     * before finishing, just like back.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_diy_theme_save_close -> {
                viewModel.clear()
                finish()
            }

            R.id.bgAdView, R.id.tvAdUnlock -> {
                onUnlockClick()
            }
            R.id.theme_preview_layout ->{
                onUnlockClick()
            }
            R.id.tv_diy_theme_save_apply -> {
                // While the keyboard still needs setup, the setup screen is opened with a "diy"
                // bundle and the method returns early, so the apply_click event is not logged on
                // this path.
                if (KeyboardStateHelper.needsSetup(this)) {
                    // A capacity of 3 matches the three string entries put into the bundle.
                    val activateIntent = Bundle(3).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                    }
                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", activateIntent)
                    ActivityLaunchers.tryLaunch(launcher, intent)
                    return
                } else {
                    // With no currentTheme, nothing is applied, but the apply_click event below is
                    // still logged.
                    viewModel.currentTheme?.let {
                        ThemeManager.Holder.INSTANCE.apply(it)
                        viewModel.applying.value = true
                    }
                }
                ActivityLaunchers.installedKeyboardExtra(App.getContext()).let {
                    EventLogger.logEvent("diy_finish_page", "apply_click", null, it)
                }
            }

        }
    }

    /**
     * The binding is used right after super.onCreate, so the base class must have created it by
     * then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        mPreviewHolder = PreviewHolder(
            binding.themePreview.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            ClipboardPopupClickListener(this, 1)
        ).apply {
            // The hint is hidden, and the blur and opacity animators and both seek bars are
            // started together with the preview.
            hint.root.visibility = View.GONE
            blurAnimator.start()
            opacityAnimator.start()

            blurSeekBar.bind()
            soundSeekBar.bind()
        }

        // Margins are changed only on MarginLayoutParams, and each params object is assigned back
        // so the layout updates. For example, with a key margin of 4 px, normal keys, function
        // keys and the space key get 4 px on the left and right, left-column keys get 8 px on the
        // left, right-column keys 8 px on the right, and bottom keys 8 px at the bottom.
        val keyMargin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        mPreviewHolder.keys.forEach { key ->
            val params = key.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = keyMargin
                params.rightMargin = keyMargin
            }
            key.layoutParams = params
        }

        // Function keys and all edge keys lose their background colour. Normal keys keep theirs.
        mPreviewHolder.functionKeys.forEach { key ->
            key.setBackgroundColor(Color.TRANSPARENT)
            val params = key.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = keyMargin
                params.rightMargin = keyMargin
            }
            key.layoutParams = params
        }

        mPreviewHolder.space.also { space ->
            val params = space.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = keyMargin
                params.rightMargin = keyMargin
            }
            space.layoutParams = params
        }

        mPreviewHolder.leftKeys.forEach { key ->
            key.setBackgroundColor(Color.TRANSPARENT)
            val params = key.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = keyMargin * 2
            }
            key.layoutParams = params
        }
        mPreviewHolder.rightKeys.forEach { key ->
            key.setBackgroundColor(Color.TRANSPARENT)
            val params = key.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.rightMargin = keyMargin * 2
            }
            key.layoutParams = params
        }
        mPreviewHolder.bottomKeys.forEach { key ->
            key.setBackgroundColor(Color.TRANSPARENT)
            val params = key.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = keyMargin * 2
            }
            key.layoutParams = params
        }

        // Every stream is tied to this activity's lifecycle, so the observers are dropped when it
        // is destroyed. previewColor and previewColorDup, like the two drawable streams, use the
        // same observer type with different mode arguments.
        viewModel.errorEvents.observe(this, ErrorToastObserver.INSTANCE)
        viewModel.actionState.observe(this, ActivityObserver(this, 1))
        viewModel.purchaseState.observe(this, ChangeObserver(this, 1))
        viewModel.uiMode.observe(this, ActivityObserver2(this, 2))
        viewModel.activityEvents.observe(this, ActivityStateObserver(this, 2))
        viewModel.viewUpdates.observe(this, ViewUpdateObserver(this, 2))
        viewModel.uiChange.observe(this, UiChangeObserver(this, 3))
        viewModel.uiState.observe(this, UiStateObserver(this, 2))
        viewModel.previewColor.observe(this, PreviewColorObserver(this, 1))
        viewModel.previewDrawable.observe(this, PreviewDrawableObserver(this, 1))
        viewModel.previewColorDup.observe(this, PreviewColorObserver(this, 0))
        viewModel.previewDrawableDup.observe(this, PreviewDrawableObserver(this, 0))
        viewModel.dispatch.observe(this, DispatchObserver(this, 1))

        // Initialize and show native ad
        AdConfigRegistry.INSTANCE.createView(binding.adContainer, "native3", null, this)
        AdConfigRegistry.INSTANCE.show(this, "native3", null)
        AdConfigRegistry.INSTANCE.findConfig("splash")?.show(this)

        // attach reward listener to general rewarded unit
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.addListener(adListener)
        AdConfigRegistry.INSTANCE.show(this, "general_rewarded", null)
        // Track show
        ActivityLaunchers.installedKeyboardExtra(App.getContext()).let {
            EventLogger.logEvent("diy_finish_page", "show", null, it)
        }
    }
    /**
     * Back does the same as the close button: it clears the view model and finishes.
     */
    override fun onBackPressed() {
        viewModel.clear()
        finish()
    }

    override fun onDestroy() {
        // The anonymous listener captures this activity, so it is removed before destruction to
        // stop the registry from holding or calling into a dead activity.
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * A fixed name that identifies this screen to the base activity.
     */
    override fun getPageName(): String {
        return "DiyThemeSaveActivity"
    }

    // The unlock flow saves the theme; the preview's save click starts it.
    fun saveTheme() {
        onUnlockClick()
    }

    companion object {
        const val INITIAL_FLAG = 0
        const val INIT_FLAG = 0
        const val INIT_MARKER = 0
        const val DEFAULT_VALUE = 0
        const val companionValue = 0
        const val initTrigger = 0

    }

    /**
     * Preview updates, blur, sound and opacity changes need no handling on this screen, so these
     * callbacks are left empty.
     */
    override fun onPreviewUpdated() {

    }

    override fun onBlurChanged(progress: Int) {

    }

    override fun onSoundChanged(
        volume: Float,
        fromUser: Boolean
    ) {

    }

    override fun onOpacityChanged(progress: Int) {

    }

    /**
     * Hiding the keyboard requested by the preview is handled by the keyboard helper.
     */
    override fun onHideKeyboard() {
        ActivityHelper.hideKeyboard(this)
    }

}
