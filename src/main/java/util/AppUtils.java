/*
 * Reads the app's first-install time from the package manager and returns it as a decimal string.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    /**
     * The time the app was first installed, in epoch milliseconds, or null when unknown.
     */
    public static String getInstallTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
