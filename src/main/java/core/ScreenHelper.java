/*
 * Static helpers reading display metrics and build fields; gaId is a plain static string, null
 * until set.
 */
package core;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device facts: the screen size, a one-line device summary and the cached advertising id. */
public final class ScreenHelper {
    public static String gaId;

    public static int getScreenWidth(Context context) {
        // Reads the given context's resources, so it follows that context's current configuration,
        // such as orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getInfo() {
        // Uses the system resources, not a context's, and ends with a line like "Screen =
        // 1080x2340 @440dpi".
        DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        return "Model = " + Build.MODEL + "\nAndroid = " + Build.VERSION.RELEASE
                + "\nScreen = " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi";
    }
}
