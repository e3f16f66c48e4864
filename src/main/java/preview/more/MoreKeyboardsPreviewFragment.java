/*
 * Shows two keyboard previews, wa and tg, each locked behind a rewarded ad from the
 * "general_rewarded" ad source and opened in DetailActivity once unlocked. The update methods read
 * the stored unlock flags and the ad's loading state and switch each card between a masked unlock
 * row and an apply button. A tap on an unlock row either shows a ready ad, setting a pending flag
 * for that row, or asks the registry to show one. Ad callbacks from the shared source write the
 * unlock preference for whichever row is pending, clear the pending flags on close, and redraw
 * both cards.
 */
package preview.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.ui.detail.DetailActivity;

import analytics.Analytics;

import ads.AdConfigRegistry;
import ads.AdSource;
import ads.listener.AdListener2;

import databinding.MoreKeyboardsPreviewBinding;
import app.analytics.EventLogger;
import app.util.Utils;

import base.BaseBindingFragment;

import toast.UnlockToast;
import util.Prefs;

import app.util3.ActivityLaunchers;

public final class MoreKeyboardsPreviewFragment extends BaseBindingFragment implements View.OnClickListener, AdListener2 {
    /**
     * Set only when a loaded rewarded ad is shown from the wa unlock row, so onRewardEarned knows
     * the reward belongs to wa; both rows share one ad source, so this flag is the only link from
     * reward to row. Cleared in onAdClosed.
     */
    public boolean waUnlockPending;
    /**
     * Same role as waUnlockPending for the tg row; both flags can be true at once if both rows
     * started an ad before either closed.
     */
    public boolean tgUnlockPending;

    /**
     * Redraws the tg card from current state: unlocked shows only the apply button, locked shows
     * the mask and unlock row. Reads this.binding, so it must run only while the view exists.
     */
    public final void updateTgViews() {
        Context context = requireContext();
        // Re-read on every call rather than cached, so a reward written to prefs shows on the next
        // refresh.
        if (Utils.isTgUnlocked(context)) {
            ((MoreKeyboardsPreviewBinding) this.binding).unlockTGLayout.setVisibility(View.GONE);
            ((MoreKeyboardsPreviewBinding) this.binding).applyTGTV.setVisibility(View.VISIBLE);
            ((MoreKeyboardsPreviewBinding) this.binding).tgMaskView.setVisibility(View.GONE);
        } else {
            ((MoreKeyboardsPreviewBinding) this.binding).unlockTGLayout.setVisibility(View.VISIBLE);
            // A null source, meaning no such ad config is registered, counts as not loading, so
            // the lock icon is shown rather than a spinner.
            AdSource source = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
            // While the rewarded ad is loading, show progress instead of the lock icon
            if (source != null ? source.isLoading(null) : false) {
                ((MoreKeyboardsPreviewBinding) this.binding).tgUnlockIV.setVisibility(View.GONE);
                ((MoreKeyboardsPreviewBinding) this.binding).tgLoadingIV.setVisibility(View.VISIBLE);
            } else {
                ((MoreKeyboardsPreviewBinding) this.binding).tgUnlockIV.setVisibility(View.VISIBLE);
                ((MoreKeyboardsPreviewBinding) this.binding).tgLoadingIV.setVisibility(View.GONE);
            }
            ((MoreKeyboardsPreviewBinding) this.binding).applyTGTV.setVisibility(View.GONE);
            ((MoreKeyboardsPreviewBinding) this.binding).tgMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of updateTgViews for the wa card, with the same unlocked and locked layouts and the
     * same null-source fallback.
     */
    public final void updateWaViews() {
        Context context = requireContext();
        if (Utils.isWaUnlocked(context)) {
            ((MoreKeyboardsPreviewBinding) this.binding).unlockWALayout.setVisibility(View.GONE);
            ((MoreKeyboardsPreviewBinding) this.binding).applyWATV.setVisibility(View.VISIBLE);
            ((MoreKeyboardsPreviewBinding) this.binding).waMaskView.setVisibility(View.GONE);
        } else {
            ((MoreKeyboardsPreviewBinding) this.binding).unlockWALayout.setVisibility(View.VISIBLE);
            // Looked up again on each refresh instead of held in a field, so the current registry
            // entry is always the one checked.
            AdSource source = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
            // While the rewarded ad is loading, show progress instead of the lock icon
            if (source != null ? source.isLoading(null) : false) {
                ((MoreKeyboardsPreviewBinding) this.binding).waUnlockIV.setVisibility(View.GONE);
                ((MoreKeyboardsPreviewBinding) this.binding).waLoadingIV.setVisibility(View.VISIBLE);
            } else {
                ((MoreKeyboardsPreviewBinding) this.binding).waUnlockIV.setVisibility(View.VISIBLE);
                ((MoreKeyboardsPreviewBinding) this.binding).waLoadingIV.setVisibility(View.GONE);
            }
            ((MoreKeyboardsPreviewBinding) this.binding).applyWATV.setVisibility(View.GONE);
            ((MoreKeyboardsPreviewBinding) this.binding).waMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the binding by hand, looking up every required child of the inflated layout; the
     * first one not found stops the chain.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.more_keyboards_preview_fragment, container, false);
        // i always holds the id being looked up, so the exception below can name exactly the
        // missing view.
        int i = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (frameLayout != null) {
            i = R.id.applyTGTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.applyTGTV);
            if (textView != null) {
                i = R.id.applyWATV;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.applyWATV);
                if (textView2 != null) {
                    i = R.id.previewTGIV;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.previewTGIV);
                    if (imageView != null) {
                        i = R.id.previewWAIV;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.previewWAIV);
                        if (imageView2 != null) {
                            i = R.id.rootView;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rootView);
                            if (linearLayout != null) {
                                // The inflated root is cast to ScrollView, so the layout's root
                                // element must be a ScrollView or this throws ClassCastException.
                                ScrollView scrollView = (ScrollView) view;
                                i = R.id.tgCardView;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.tgCardView);
                                if (cardView != null) {
                                    i = R.id.tgLoadingIV;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.tgLoadingIV);
                                    if (progressBar != null) {
                                        i = R.id.tgMaskView;
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.tgMaskView);
                                        if (findChildViewById != null) {
                                            i = R.id.tgUnlockIV;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.tgUnlockIV);
                                            if (imageView3 != null) {
                                                i = R.id.unlockTGLayout;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.unlockTGLayout);
                                                if (linearLayout2 != null) {
                                                    i = R.id.unlockWALayout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.unlockWALayout);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.waCardView;
                                                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.waCardView);
                                                        if (cardView2 != null) {
                                                            i = R.id.waLoadingIV;
                                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.waLoadingIV);
                                                            if (progressBar2 != null) {
                                                                i = R.id.waMaskView;
                                                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.waMaskView);
                                                                if (findChildViewById2 != null) {
                                                                    i = R.id.waUnlockIV;
                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.waUnlockIV);
                                                                    if (imageView4 != null) {
                                                                        // Both card views and the inner rootView layout are
                                                                        // checked for presence but not passed to the binding
                                                                        // constructor.
                                                                        return new MoreKeyboardsPreviewBinding(scrollView, frameLayout, textView, textView2, imageView, imageView2, progressBar, findChildViewById, imageView3, linearLayout2, linearLayout3, progressBar2, findChildViewById2, imageView4);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tgMaskView is absent, i was last set to R.id.tgMaskView, so the message ends
        // with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Routes clicks from all six interactive views to onClick and subscribes to the rewarded ad;
     * the subscription is undone in onDestroyView.
     */
    @Override
    public final void setupListeners() {
        ((MoreKeyboardsPreviewBinding) this.binding).previewWAIV.setOnClickListener(this);
        ((MoreKeyboardsPreviewBinding) this.binding).previewTGIV.setOnClickListener(this);
        ((MoreKeyboardsPreviewBinding) this.binding).applyWATV.setOnClickListener(this);
        ((MoreKeyboardsPreviewBinding) this.binding).applyTGTV.setOnClickListener(this);
        ((MoreKeyboardsPreviewBinding) this.binding).unlockWALayout.setOnClickListener(this);
        ((MoreKeyboardsPreviewBinding) this.binding).unlockTGLayout.setOnClickListener(this);
        // With no config registered, no listener is added and none of the ad callbacks below will
        // fire for this fragment.
        AdSource source = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
        if (source != null) {
            source.addListener(this);
        }
    }

    @Override
    public final ViewGroup getAdContainer() {
        // Read from the current binding, so calling this before inflation or after the view is
        // destroyed fails.
        FrameLayout frameLayout = ((MoreKeyboardsPreviewBinding) this.binding).adContainer;
        return frameLayout;
    }

    @Override
    public final void onClick(View v) {
        // The three locals are filled by the apply and unlock cases and used by the single
        // analytics call after the switch.
        Context context;
        EventLogger.EventParams params;
        String action;
        // Preview taps only open DetailActivity and return early without logging; apply and unlock
        // taps fall through to the shared event report.
        switch (v.getId()) {
            case R.id.applyTGTV:
                // Apply and preview tg pass the same tag and number, so both open the same detail
                // screen; only the apply tap is logged.
                DetailActivity.Launcher.launch(this, "more_keyboard_tg", 1);
                Context requireContext = requireContext();
                // Analytics parameters start from installedKeyboardExtra and get a target of tg or
                // wa added, so both event kinds carry the same base fields.
                params = ActivityLaunchers.installedKeyboardExtra(requireContext);
                params.put("target", "tg");
                context = getContext();
                action = "apply_click";
                break;
            case R.id.applyWATV:
                DetailActivity.Launcher.launch(this, "more_keyboard_wa", 0);
                Context requireContext2 = requireContext();
                params = ActivityLaunchers.installedKeyboardExtra(requireContext2);
                params.put("target", "wa");
                context = getContext();
                action = "apply_click";
                break;
            // Previews open the detail screen even while the keyboard is still locked.
            case R.id.previewTGIV:
                DetailActivity.Launcher.launch(this, "more_keyboard_tg", 1);
                return;
            case R.id.previewWAIV:
                DetailActivity.Launcher.launch(this, "more_keyboard_wa", 0);
                return;
            case R.id.unlockTGLayout:
                AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
                AdSource source = registry.findConfig("general_rewarded");
                // Show the rewarded ad if it is ready, otherwise start loading it
                if (source != null ? source.isAvailable(null) : false) {
                    // Set before show so a reward arriving during the ad is credited to tg.
                    this.tgUnlockPending = true;
                    FragmentActivity requireActivity = requireActivity();
                    // Looked up a second time after the availability check; if it is null here the
                    // flag stays set with no ad shown.
                    AdSource source2 = registry.findConfig("general_rewarded");
                    if (source2 != null) {
                        source2.show(requireActivity);
                    }
                } else {
                    // No pending flag is set on this path, so a reward from an ad started here
                    // does not unlock tg.
                    FragmentActivity requireActivity2 = requireActivity();
                    registry.show(requireActivity2, "general_rewarded", null);
                    // Redraws immediately so a load that just started can swap the lock icon for
                    // the progress bar.
                    updateTgViews();
                }
                // Logged whether the ad was shown or only requested.
                Context requireContext3 = requireContext();
                params = ActivityLaunchers.installedKeyboardExtra(requireContext3);
                params.put("target", "tg");
                context = getContext();
                action = "unlock_click";
                break;
            case R.id.unlockWALayout:
                AdConfigRegistry registry2 = AdConfigRegistry.INSTANCE;
                AdSource source3 = registry2.findConfig("general_rewarded");
                // Show the rewarded ad if it is ready, otherwise start loading it
                if (source3 != null ? source3.isAvailable(null) : false) {
                    // Same as the tg case: the flag marks wa as owner of the reward that this ad
                    // may grant.
                    this.waUnlockPending = true;
                    FragmentActivity requireActivity3 = requireActivity();
                    AdSource source4 = registry2.findConfig("general_rewarded");
                    if (source4 != null) {
                        source4.show(requireActivity3);
                    }
                } else {
                    // Like the tg branch, requests the ad without marking wa pending.
                    FragmentActivity requireActivity4 = requireActivity();
                    registry2.show(requireActivity4, "general_rewarded", null);
                    updateWaViews();
                }
                Context requireContext4 = requireContext();
                params = ActivityLaunchers.installedKeyboardExtra(requireContext4);
                params.put("target", "wa");
                context = getContext();
                action = "unlock_click";
                break;
            default:
                return;
        }
        // context comes from getContext and is passed as it is to the analytics call.
        Analytics.reportEvent(context, "more_keyboard_page", action, params);
    }

    /**
     * Removes the listener before the view goes away so callbacks stop touching a binding that no
     * longer exists; it pairs with setupListeners.
     */
    @Override
    public final void onDestroyView() {
        AdSource source = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
        if (source != null) {
            source.removeListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Called by the ad source when the user earns the reward; isAdded guards requireContext, which
     * throws on a detached fragment.
     */
    @Override
    public final void onRewardEarned(String oid) {
        if (isAdded()) {
            if (this.waUnlockPending) {
                Context requireContext = requireContext();
                // The unlock is kept: Utils.isWaUnlocked reads it on every refresh.
                Prefs.putBoolean("wa_unlocked", true);
                UnlockToast.show(requireContext, "wa_unlocked");
            }
            if (this.tgUnlockPending) {
                Context requireContext2 = requireContext();
                Prefs.putBoolean("tg_unlocked", true);
                UnlockToast.show(requireContext2, "tg_unlocked");
            }
            // Both cards are redrawn, not just the one unlocked, because the shared ad's state
            // changed for both.
            refreshUnlockViews();
        }
    }

    @Override
    public final void onAdFailedToShow(String oid, String errorMsg) {
    }

    @Override
    public final void onAdClosed(String oid) {
        // Both flags reset on any close, whether or not a reward was earned, so a later ad cannot
        // unlock a row clicked earlier.
        this.waUnlockPending = false;
        this.tgUnlockPending = false;
    }

    /**
     * Single redraw entry used by reward, load, load error and resume callbacks.
     */
    public final void refreshUnlockViews() {
        updateWaViews();
        updateTgViews();
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        AdListener2.AdListenerKt.checkArgs(oid, errorMsg);
        // After a failed load the cards are redrawn so each row re-reads isLoading and can drop
        // the spinner; the check skips work when the view is gone.
        if (isAdded()) {
            refreshUnlockViews();
        }
    }

    @Override
    public final void onAdLoadStarted(String oid) {
    }

    @Override
    public final void onAdLoaded(String oid) {
        // Redraws so rows that showed progress switch back to the lock icon, ready for a tap that
        // can now show the ad.
        if (isAdded()) {
            refreshUnlockViews();
        }
    }

    @Override
    public final void onAdShowed(String oid) {
    }

    @Override
    public final void onResume() {
        // Each resume first calls Utils.maybeShowRewarded and then redraws both cards from stored
        // flags and the ad's current loading state.
        super.onResume();
        FragmentActivity requireActivity = requireActivity();
        Utils.maybeShowRewarded(requireActivity);
        refreshUnlockViews();
    }
}
