/*
 * Tracks whether a reward was earned during the current showing of a rewarded ad. onAdShowed
 * clears rewardEarned and onRewardEarned sets it, so when onAdClosed runs the flag tells whether a
 * reward arrived after the last showing began. The other callbacks only check their arguments. The
 * three flag callbacks each build a callback object that formats a message with the flag.
 */
package ads.nativead;

import androidx.annotation.CallSuper;

import ads.listener.AdListener2;
import functions.Callback;
import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

public class RewardedAdListener implements AdListener2 {
    /**
     * False from construction until the first onRewardEarned, and set back to false on each
     * onAdShowed.
     */
    public boolean rewardEarned;

    @Override
    public final void onAdLoadError(String oid, String error) {
        AdListener2.AdListenerKt.checkArgs(oid, error);
    }

    @Override
    public final void onAdLoadStarted(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override
    public void onAdLoaded(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override
    @CallSuper
    public final void onAdShowed(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
        rewardEarned = false;
        final class AdShowedLogger extends LambdaBase implements Callback {
            @Override
            public final Object invoke() {
                // Reads rewardEarned when invoked, not when the object is created, so the text
                // shows the flag at call time.
                return new StringBuilder("onAdShowed rewardEarned ").append(rewardEarned).toString();
            }

            public AdShowedLogger() {
                super(0);
            }
        }
        new AdShowedLogger();
    }

    @Override
    public final void onAdFailedToShow(String oid, String error) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override
    @CallSuper
    public void onRewardEarned(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
        rewardEarned = true;
        final class RewardEarnedLogger extends LambdaBase implements Callback {
            @Override
            public final Object invoke() {
                return new StringBuilder("onRewardEarned rewardEarned ").append(rewardEarned).toString();
            }

            public RewardEarnedLogger() {
                super(0);
            }
        }
        new RewardEarnedLogger();
    }

    @Override
    public void onAdClosed(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
        final class AdClosedLogger extends LambdaBase implements Callback {
            @Override
            public final Object invoke() {
                return new StringBuilder("onAdClosed rewardEarned ").append(rewardEarned).toString();
            }

            public AdClosedLogger() {
                super(0);
            }
        }
        new AdClosedLogger();
    }
}
