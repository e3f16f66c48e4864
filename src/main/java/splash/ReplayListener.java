/*
 * Restarts its AnimatorSet each time the set ends, which makes the splash animation loop. Callers
 * must call removeAllListeners before end(), or ending the set would start it again.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayListener extends AnimatorListenerAdapter {
    public final AnimatorSet set;

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.set.start();
    }

    public ReplayListener(AnimatorSet set) {
        super();
        this.set = set;
    }
}
