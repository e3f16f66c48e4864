// Stand-in for the Facebook SDK's crash shield under the names the merged classes call; hands on to the
// served CrashShieldHandler.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashShield {
    public static boolean isCrashing(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void handleThrowable(Throwable throwable, Object object) {
        CrashShieldHandler.handleThrowable(throwable, object);
    }
}
