/*
 * Logs an analytics event named by the reason, with no parameters; a null context skips logging.
 * Nothing here sets or reads pendingExit.
 */
package base;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Marks that the app leaves a page for one of its own screens, and logs why.
 */
public final class PageExitHelper {
    public static final PageExitHelper INSTANCE = new PageExitHelper();

    public boolean pendingExit;

    private PageExitHelper() {
    }

    public final void recordExit(Context context, String reason) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(reason, null);
        }
    }
}
