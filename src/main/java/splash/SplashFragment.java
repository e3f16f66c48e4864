/*
 * Runs a splash screen in which four images play a looping, staggered up-and-back animation while
 * an "app_open" ad is awaited, and then routes the user onward. startLoading registers adListener
 * and sets timeouts by connectivity. It then either calls tryFinish at once when an ad is cached,
 * or calls registry.show and arms the timeout tasks. tryFinish waits until 1 s after startTime,
 * and then finishLoading fills the progress bar, stops the animation and all pending tasks, and
 * shows the ad if resumed. leaveSplash ends the flow. Every timed task shares the main-looper
 * handler, which finishLoading and onDestroyView clear wholesale.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.a0;
import androidx.camera.core.b0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chartboost.sdk.h_2;
import com.ikeyboard.theme.pink.roses.R;

import analytics.Analytics;

import ads.AdConfigRegistry;
import ads.AdSource;
import adunit.AdUnit;

import ads.listener.AdListener2;

import app.input.TaskRunnable;

import databinding.SplashBinding;

import base.BaseBindingFragment;

import kotlin.text.StringsKt;

import launcher.SplashCallback;

import util.TextUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFragment extends BaseBindingFragment {
    /**
     * Vertical translation in pixels for the raised position: -34 dp times the system display
     * density, for example -68 px at density 2. It is computed once when the class loads, from the
     * system resources rather than this fragment's.
     */
    @Deprecated
    public static final float HIDDEN_OFFSET =
            -34f * Resources.getSystem().getDisplayMetrics().density;
    /**
     * Main-thread handler shared by every delayed task here and by FadeListener. A single
     * removeCallbacksAndMessages(null) on it cancels them all.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AnimatorSet animatorSet;
    /**
     * Delay in ms before adTimeoutRunnable runs; startLoading sets it to 70 online and 30 offline.
     */
    public long adTimeout;
    /**
     * Delay in ms before navigateRunnable runs: 7000 online, 3000 offline.
     */
    public long navigateTimeout;
    /**
     * uptimeMillis taken in startLoading; tryFinish measures the 1 s minimum splash time from it.
     */
    public long startTime;
    public int progress;
    public TaskRunnable adTimeoutRunnable = new TaskRunnable(this, 7);
    public h_2 navigateRunnable = new h_2(this, 8);
    /**
     * Ad callbacks, registered on the "app_open" config in startLoading and removed in
     * onDestroyView. A loaded ad leads to tryFinish, and a closed or failed ad leaves with the
     * transition; the other events are ignored.
     */
    public final AdListener2 adListener = new AdListener2() {
        @Override
        public void onAdLoaded(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            SplashFragment.this.tryFinish();
        }

        @Override
        public void onAdShowed(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override
        public void onAdFailedToShow(String oid, String error) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            SplashFragment.this.leaveSplash(true);
        }

        @Override
        public void onRewardEarned(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override
        public void onAdClosed(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            SplashFragment.this.leaveSplash(true);
        }

        @Override
        public void onAdLoadStarted(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override
        public void onAdLoadError(String oid, String errorMessage) {
            AdListener2.AdListenerKt.checkArgs(oid, errorMessage);
        }
    };

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, then looks up each required child in turn. id always holds
        // the one just tried, so the exception below names the first missing view.
        View root = inflater.inflate(R.layout.splash_fragment, container, false);
        int id = R.id.bgIV;
        ImageView bgIV = ViewBindings.findChildViewById(root, id);
        if (bgIV != null) {
            id = R.id.keyboardIV;
            ImageView keyboardIV = ViewBindings.findChildViewById(root, id);
            if (keyboardIV != null) {
                id = R.id.loadingPB;
                ProgressBar loadingPB = ViewBindings.findChildViewById(root, id);
                if (loadingPB != null) {
                    id = R.id.logoIV;
                    ImageView logoIV = ViewBindings.findChildViewById(root, id);
                    if (logoIV != null) {
                        id = R.id.moreIV;
                        ImageView moreIV = ViewBindings.findChildViewById(root, id);
                        if (moreIV != null) {
                            id = R.id.progressTV;
                            TextView progressTV = ViewBindings.findChildViewById(root, id);
                            if (progressTV != null) {
                                id = R.id.snsIV;
                                ImageView snsIV = ViewBindings.findChildViewById(root, id);
                                if (snsIV != null) {
                                    id = R.id.wallpaperIV;
                                    ImageView wallpaperIV = ViewBindings.findChildViewById(root, id);
                                    if (wallpaperIV != null) {
                                        return new SplashBinding((ConstraintLayout) root, keyboardIV, loadingPB, moreIV, progressTV, snsIV, wallpaperIV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void startAnimations() {
        // Builds eight 333 ms animators, two per image: each image rises from 0 to HIDDEN_OFFSET
        // and comes back, and each rise starts together with the previous image's return. The
        // start delays are 0/333, 333/666, 666/999 and 999/1332 ms, so one pass ends at 1332 + 333
        // = 1665 ms.
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ImageView keyboardIV = ((SplashBinding) binding).keyboardIV;
        Intrinsics.checkNotNullExpressionValue(keyboardIV, "binding.keyboardIV");
        ObjectAnimator keyboard1Animator = createAnimator(keyboardIV, 0f, HIDDEN_OFFSET, 0);
        ViewBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        ImageView keyboardIV1 = ((SplashBinding) binding1).keyboardIV;
        Intrinsics.checkNotNullExpressionValue(keyboardIV1, "binding.keyboardIV");
        ObjectAnimator keyboard2Animator = createAnimator(keyboardIV1, HIDDEN_OFFSET, 0f, 333);
        ViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ImageView wallpaperIV = ((SplashBinding) binding2).wallpaperIV;
        Intrinsics.checkNotNullExpressionValue(wallpaperIV, "binding.wallpaperIV");
        ObjectAnimator wallpaper1Animator = createAnimator(wallpaperIV, 0f, HIDDEN_OFFSET, 333);
        ViewBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ImageView wallpaperIV1 = ((SplashBinding) binding3).wallpaperIV;
        Intrinsics.checkNotNullExpressionValue(wallpaperIV1, "binding.wallpaperIV");
        ObjectAnimator wallpaper2Animator = createAnimator(wallpaperIV1, HIDDEN_OFFSET, 0f, 666);
        ViewBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ImageView snsIV = ((SplashBinding) binding4).snsIV;
        Intrinsics.checkNotNullExpressionValue(snsIV, "binding.snsIV");
        ObjectAnimator sns1Animator = createAnimator(snsIV, 0f, HIDDEN_OFFSET, 666);
        ViewBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ImageView snsIV1 = ((SplashBinding) binding5).snsIV;
        Intrinsics.checkNotNullExpressionValue(snsIV1, "binding.snsIV");
        ObjectAnimator sns2Animator = createAnimator(snsIV1, HIDDEN_OFFSET, 0f, 999);
        ViewBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ImageView moreIV = ((SplashBinding) binding6).moreIV;
        Intrinsics.checkNotNullExpressionValue(moreIV, "binding.moreIV");
        ObjectAnimator more1Animator = createAnimator(moreIV, 0f, HIDDEN_OFFSET, 999);
        ViewBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ImageView moreIV1 = ((SplashBinding) binding7).moreIV;
        Intrinsics.checkNotNullExpressionValue(moreIV1, "binding.moreIV");
        ObjectAnimator more2Animator = createAnimator(moreIV1, HIDDEN_OFFSET, 0f, 1332);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(keyboard1Animator, keyboard2Animator, wallpaper1Animator, wallpaper2Animator, sns1Animator, sns2Animator, more1Animator, more2Animator);
        // ReplayListener restarts the set when it ends, so the pass loops until the listeners are
        // removed.
        set.addListener(new ReplayListener(set));
        set.start();
        // Kept so that finishLoading and onDestroyView can stop the loop.
        animatorSet = set;
    }

    @Override
    public final void startLoading() {
        // Start of the minimum display window that tryFinish checks.
        startTime = SystemClock.uptimeMillis();
        boolean connected = TextUtils2.isNetworkAvailable(this.requireContext().getApplicationContext());
        AdListener2 listener = this.adListener;
        Intrinsics.checkNotNullParameter(listener, "adListener");
        AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
        AdSource adConfig = registry.findConfig("app_open");
        if (adConfig != null) {
            // The listener is added before the availability check so a load completing later
            // still reaches tryFinish, and offline a cached ad shown by finishLoading is heard closing.
            adConfig.addListener(listener);
        }
        if (connected) {
            // Online, the ad gets longer windows: adTimeout 70 ms and navigateTimeout 7 s, against
            // 30 ms and 3 s offline.
            adTimeout = 70;
            navigateTimeout = 7 * 1000;

            adConfig = registry.findConfig("app_open");
            // isAvailable(null) answers whether an ad is cached; a missing config counts as unavailable.
            boolean isAvailable = adConfig != null ? adConfig.isAvailable(null) : false;
            if (isAvailable) {
                // With an ad already cached, the ad timeout is armed and tryFinish proceeds.
                // Returning here skips posting navigateRunnable.
                scheduleAdTimeout();
                tryFinish();
                return;
            } else {
                FragmentActivity requireActivity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // With no cached ad, registry.show is called for "app_open" with this activity,
                // and the timeouts below still apply.
                registry.show(requireActivity, "app_open", null);
            }
        } else {
            adTimeout = 30;
            navigateTimeout = 3 * 1000;
            Toast.makeText(this.requireContext().getApplicationContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }
        this.scheduleAdTimeout();
        // Removing before posting keeps at most one navigateRunnable queued if startLoading runs
        // again.
        this.handler.removeCallbacks(this.navigateRunnable);
        this.handler.postDelayed(this.navigateRunnable, this.navigateTimeout);
    }

    public final void finishLoading() {
        // Marks loading as complete in the UI: the bar is full and the percentage text is hidden.
        progress = 100;
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SplashBinding) binding).loadingPB.setProgress(progress);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SplashBinding) binding).progressTV.setVisibility(View.GONE);

        // Listeners are removed before end() because end() fires onAnimationEnd, and
        // ReplayListener would otherwise restart the set.
        Animator animator = animatorSet;
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
        // Drops everything queued on the handler: both timeout tasks, the task tryFinish may have
        // posted, and FadeListener's delayed posts.
        this.handler.removeCallbacksAndMessages(null);

        Lifecycle.State state = this.getLifecycle().getCurrentState();
        boolean atLeast = state.isAtLeast(Lifecycle.State.RESUMED);
        // The ad is shown only while the fragment is resumed; without a shown ad the splash
        // leaves at once, since onAdClosed is then its only way out.
        AdUnit shown = null;
        if (atLeast) {
            FragmentActivity requireActivity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
            AdSource adConfig = registry.findConfig("app_open");
            if (adConfig != null) {
                shown = adConfig.show(requireActivity);
            }
        }
        if (shown == null) {
            leaveSplash(false);
        }
    }

    public final void tryFinish() {
        // Cancels the pending navigateRunnable, since this path now decides when the splash ends.
        this.handler.removeCallbacks(this.navigateRunnable);
        // The splash stays up at least 1000 ms after startLoading. For example, at 400 ms elapsed
        // a task is posted for the remaining 600 ms, while at 1200 ms finishLoading runs at once.
        long delta = SystemClock.uptimeMillis() - this.startTime;
        if (delta >= 1000) {
            this.finishLoading();
        } else {
            this.handler.postDelayed(new a0(this, 14), 1000 - delta);
        }
    }

    public final void scheduleAdTimeout() {
        // Removing before re-posting keeps a single adTimeoutRunnable queued and restarts its
        // adTimeout countdown.
        handler.removeCallbacks(adTimeoutRunnable);
        handler.postDelayed(adTimeoutRunnable, adTimeout);
    }

    /**
     * Returns a 333 ms ease-in-out translationY animation from from to to, starting after delay
     * ms. Its FadeListener receives from as its start value.
     */
    public final ObjectAnimator createAnimator(ImageView imageView, float from, float to, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", from, to);
        animator.setDuration(333);
        animator.setStartDelay(delay);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        FadeListener listener = new FadeListener(from, imageView, this);
        animator.addListener(listener);
        return animator;
    }

    public final void leaveSplash(boolean transition) {
        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Routing is delegated to the host activity. If the activity does not implement
        // SplashCallback, nothing is opened, but the activity still ends below.
        SplashCallback callback = activity instanceof SplashCallback ? (SplashCallback) activity : null;
        String data = null;
        Intent intent = activity.getIntent();
        if (intent != null) {
            data = intent.getStringExtra("data");
        }

        // A missing or blank "data" extra opens home; any other value is passed to openWithData.
        boolean isEmpty = (data == null || StringsKt.isBlank(data));
        if (!isEmpty) {
            if (callback != null) {
                callback.openWithData(data);
            }
        } else {
            if (callback != null) {
                callback.openHome();
            }
        }
        // After an ad closes or fails to show, work is posted to the handler with the activity
        // instead of finishing it directly; otherwise the activity finishes immediately.
        if (transition) {
            handler.post(new b0_2(activity, 8));
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Logs a show event each time the view is created.
        Analytics.reportEvent(this.getContext(), "splash_normal", "show");
    }

    @Override
    public final void onDestroyView() {
        // Detached first so that an ad event arriving after this point cannot call tryFinish or
        // leaveSplash on a fragment whose view is going away.
        AdListener2 listener = this.adListener;
        Intrinsics.checkNotNullParameter(listener, "adListener");
        AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
        AdSource adConfig = registry.findConfig("app_open");
        if (adConfig != null) {
            adConfig.removeListener(listener);
        }

        // Same shutdown as finishLoading: listeners come off before end() so ReplayListener does
        // not restart the loop, and every queued task is dropped before super.onDestroyView runs.
        Animator animator = animatorSet;
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
