/*
 * Shows a short toast whose text is looked up by resource name at run time.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user a theme variant was unlocked; key names the string resource of the message.
 */
public final class UnlockToast {

    private UnlockToast() {
    }

    public static void show(Context context, String key) {
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, so a bad key shows nothing instead of
        // throwing.
        if (resId != 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
