/*
 * Declares only the nested Callback, through which a loader passes itself when it wants more
 * loading.
 */
package common;

/** The owner a media loader asks to continue loading. */
public interface MediaPeriodHost {
    interface Callback {
        void onContinueLoading(MediaLoader loader);
    }
}
