/*
 * Shows a wallpaper unlock confirmation as a bottom sheet. The binding is built by hand from the
 * inflated layout, and setupViews then reads it to place the "native5" ad in its container,
 * observe the shared view model and handle taps on the unlock row. onViewCreated makes the sheet
 * container transparent and gives it a peek height equal to the screen height.
 */
package app.detail

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ikeyboard.theme.pink.roses.R
import ads.AdConfigRegistry
import app.observer.UiChangeObserver
import app.observer.ViewUpdateObserver
import app.ui.dialog.BaseBindingDialog
import app.ui.layout.WallpaperDialogUnlockConfirmBinding
import zallerio.ui.ZalleRioClickListener

class WallpaperUnlockDialog : BaseBindingDialog() {
    companion object {
    }

    /**
     * activityViewModels scopes this to the activity, so fragments of the same activity share one
     * instance.
     */
    val viewModel: WallpaperUnlockViewModel by activityViewModels()

    /**
     * Each required child is looked up in turn, and the first one missing ends the chain.
     * tvThemeName has to be present, but it is not passed to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.wallpaper_dialog_unlock_confirm, parent, false)
        // Tracks the view currently looked up so a missing one can be reported by name
        var id = R.id.actionGroup
        val actionGroup = ViewBindings.findChildViewById<View>(view, R.id.actionGroup)
        if (actionGroup != null) {
            id = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
            if (adContainer != null) {
                id = R.id.ivStep1Finish
                val ivStep1Finish = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStep1Finish)
                if (ivStep1Finish != null) {
                    id = R.id.llUnlock
                    val llUnlock = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUnlock)
                    if (llUnlock != null) {
                        id = R.id.loadingBar
                        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                        if (loadingBar != null) {
                            id = R.id.step1
                            val step1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.step1)
                            if (step1 != null) {
                                id = R.id.touchView
                                val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView)
                                if (touchView != null) {
                                    id = R.id.tvThemeName
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThemeName) != null) {
                                        // The root view is cast to ConstraintLayout, so any other
                                        // root type throws ClassCastException.
                                        return WallpaperDialogUnlockConfirmBinding(
                                            view as ConstraintLayout, actionGroup, adContainer, ivStep1Finish,
                                            llUnlock, loadingBar, step1, touchView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and id then names the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // binding!! throws if no binding is set when this runs.
        val nativeAds = (binding!! as WallpaperDialogUnlockConfirmBinding).adContainer
        val activity: FragmentActivity = requireActivity()
        // The ad view is created in the container before show is called with the same key.
        AdConfigRegistry.INSTANCE.createView(nativeAds, "native5", null, activity)
        AdConfigRegistry.INSTANCE.show(activity, "native5", null)
        // Tying the observers to viewLifecycleOwner stops them when the dialog's view is
        // destroyed.
        viewModel.viewUpdates.observe(viewLifecycleOwner, ViewUpdateObserver(this, 4))
        viewModel.uiChanges.observe(viewLifecycleOwner, UiChangeObserver(this, 6))
        (binding!! as WallpaperDialogUnlockConfirmBinding).llUnlock.setOnClickListener(ZalleRioClickListener(this, 3))
    }

    override fun onDestroyBinding() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            (view.parent as View).setBackgroundColor(0)
            // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no such
            // behavior, and the catch below absorbs that.
            val behavior = BottomSheetBehavior.from(view.parent as View)
            // Resources.getSystem() gives the metrics of the whole display.
            behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        } catch (e: Exception) {
            // The parent may not be a bottom sheet
        }
    }
}
