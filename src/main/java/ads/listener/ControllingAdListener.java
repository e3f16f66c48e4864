/*
 * Wraps another AdListener2 and forwards every event to it, then detaches itself once the flow is
 * over. A load ends on success or error. For a fullscreen source the show flow ends only when the
 * ad closes; otherwise it ends as soon as the ad shows or fails to show. Detaching removes this
 * wrapper from its AdSource and releases it from AdConfigRegistry.
 */
package ads.listener;

import static java.util.Objects.requireNonNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdConfigRegistry;
import ads.AdSource;

/**
 * 保证未一次性使用的监听器在广告流程结束后（根据事件类型而定）被抛弃，并根据此规则分发事件。
 */
public final class ControllingAdListener implements AdListener2 {

    /**
     * Not null-checked, yet read by the show and close events and by release, so it must be set
     * before those events arrive.
     */
    public final AdSource controller;

    public final AdListener2 delegate;

    public ControllingAdListener(AdSource controller, @NonNull AdListener2 delegate) {
        this.controller = controller;
        this.delegate = requireNonNull(delegate);
    }

    @Override
    public final void onAdLoadStarted(@NonNull String oid) {
        requireNonNull(oid);
        delegate.onAdLoadStarted(oid);
    }

    @Override
    public final void onAdLoaded(@NonNull String oid) {
        requireNonNull(oid);
        delegate.onAdLoaded(oid);
        release();
    }

    @Override
    public final void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
        requireNonNull(oid);
        requireNonNull(errorMsg);
        delegate.onAdLoadError(oid, errorMsg);
        release();
    }

    @Override
    public final void onAdShowed(@NonNull String oid) {
        requireNonNull(oid);
        delegate.onAdShowed(oid);
        // A non-fullscreen ad has no close step to wait for, so showing already ends the flow.
        if (!controller.isFullscreen()) {
            release();
        }
    }

    @Override
    public final void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
        requireNonNull(oid);
        delegate.onAdFailedToShow(oid, errorMsg);
        if (!controller.isFullscreen()) {
            release();
        }
    }

    @Override
    public final void onRewardEarned(@NonNull String oid) {
        requireNonNull(oid);
        delegate.onRewardEarned(oid);
    }

    @Override
    public final void onAdClosed(@NonNull String oid) {
        requireNonNull(oid);
        delegate.onAdClosed(oid);
        // Only fullscreen sources release here; for the others the wrapper was already released on
        // show or show failure.
        if (controller.isFullscreen()) {
            release();
        }
    }

    /**
     * Called after the delegate has handled the event, so the delegate still sees the final event
     * before the wrapper is unregistered.
     */
    private void release() {
        controller.removeListener(this);
        AdConfigRegistry.INSTANCE.release(this);
    }
}
