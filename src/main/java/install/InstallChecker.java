/*
 * Reads the secure setting naming the current input method and parses it as a component: status 1
 * when it is missing or unparsable, else status 0 with that component's package.
 */
package install;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

/** Finds which keyboard is the current input method. */
public final class InstallChecker {

    public InstallInfo check(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName component = id == null ? null : ComponentName.unflattenFromString(id);
        if (component == null) {
            return new InstallInfo(1, null);
        }
        return new InstallInfo(0, component.getPackageName());
    }

    public static final class Holder {
        /**
         * The instance is made on first use of Holder, and class loading makes that creation
         * thread-safe.
         */
        public static final InstallChecker INSTANCE = new InstallChecker();
    }
}
