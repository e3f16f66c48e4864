/*
 * Static window helpers for activities: edge-to-edge drawing with inset padding, and the status
 * bar color.
 */
package app.helper;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window helpers for the app's screens.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Draws the activity behind the system bars and pads its content by their insets.
     */
    public static void applyEdgeToEdge(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        View content = activity.findViewById(android.R.id.content);
        // Runs on every inset change, such as a rotation, so the padding follows the bars; it
        // overwrites any padding the content view already had.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Insets are passed on unconsumed, so child views can still read them.
            return insets;
        });
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
