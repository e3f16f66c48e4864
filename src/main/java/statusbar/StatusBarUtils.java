/*
 * Holds only the log tag constant TAG, which is the class's own name.
 */
package statusbar;

public final class StatusBarUtils {
    public static final String TAG = "StatusBarUtils";
}
