/*
 * Keeps static state shared by the whole process; setVisible counts only hidden-to-shown changes,
 * so repeated true calls leave startCount alone.
 */
package app.keyboard.stats;

import android.content.Context;

/**
 * Tracks whether the try-out screen is on show and how many times it came on show in this
 * process (the start count its events report).
 */
public final class ActivityTracker {

    public static boolean visible;
    public static int startCount;

    private ActivityTracker() {
    }

    public static synchronized void setVisible(boolean isVisible) {
        // For example, true, true, false, true gives startCount 2.
        if (isVisible && !visible) {
            startCount++;
        }
        visible = isVisible;
    }

    public static synchronized int getStartCount(Context context) {
        return startCount;
    }
}
