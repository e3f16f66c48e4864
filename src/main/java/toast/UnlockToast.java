package toast;

import android.content.Context;
import android.widget.Toast;

import prefs.PrefsStore;

/**
 * Records an earned unlock and tells the user: key is both the preference flag that Utils reads
 * (wa_unlocked, tg_unlocked) and the string resource of the message.
 */
public final class UnlockToast {

    private UnlockToast() {
    }

    public static void show(Context context, String key) {
        PrefsStore.putBoolean(context, key, true);
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (resId != 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
