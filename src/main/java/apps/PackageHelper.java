/*
 * Tells whether an app is installed by asking the package manager for its info. A null context, a
 * null or empty name, or a package it doesn't know all give false.
 */
package apps;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about other installed apps.
 */
public final class PackageHelper {

    private PackageHelper() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
