/*
 * Static helpers around runtime permissions, keyed on the device's API level.
 */
package common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Runtime permissions exist from API 23; storage writes need none from API 29 (scoped storage).
     */
    public static boolean needsRequest(Activity activity, String permission) {
        // Below API 23 permissions are granted at install, so no permission needs a request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // On API 28 WRITE_EXTERNAL_STORAGE still needs a request, and on API 30 it gives false;
        // every other permission gives true from API 23 on.
        return !"android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A denied permission that a device policy has revoked can't be asked for again.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        // The API check comes first so the policy query, which exists only from API 23, never runs
        // on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermission(activity, permission)
                && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }
}
