/*
 * Answers form-factor questions from the system features the package manager declares; nothing is
 * cached, so each call queries again.
 */
package display;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen facts the keyboard's size depends on.
 */
public final class ScreenUtils {

    /** A foldable device reports a hinge angle sensor. */
    public static boolean isFoldable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}
