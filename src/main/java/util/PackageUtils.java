/*
 * Reports whether a package is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package checks.
 */
public final class PackageUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
