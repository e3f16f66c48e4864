/*
 * Reacts to the start of one translation animator on an image. An animator whose start value is
 * zero crossfades the image's TransitionDrawable, and any other start posts a delayed task through
 * the owning SplashFragment's handler. SplashFragment.createAnimator builds one of these for each
 * animator and passes in that animator's starting value.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class FadeListener extends AnimatorListenerAdapter {
    public static final int ZERO_VALUE = 0;

    public final float startValue;
    public final ImageView imageView;
    public final SplashFragment fragment;

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // In createAnimator the outward move starts at 0f and the return move starts at
        // HIDDEN_OFFSET, so only the outward half triggers the 100 ms crossfade.
        if (this.startValue == (float) 0) {
            Drawable drawable = this.imageView.getDrawable();
            if (drawable instanceof TransitionDrawable) {
                ((TransitionDrawable) drawable).startTransition(100);
            }
        } else {
            // The task goes on the fragment's shared handler, so it is cancelled if finishLoading
            // or onDestroyView clears that handler before 233 ms pass.
            fragment.handler.postDelayed(new androidx.core.widget.a_2(this.imageView, 6), 233);
        }
    }

    public FadeListener(float startValue, ImageView imageView, SplashFragment fragment) {
        super();
        this.startValue = startValue;
        this.imageView = imageView;
        this.fragment = fragment;
    }
}
