// Stand-in for the Facebook SDK's CrashShieldHandler: an object that threw is marked and logged, and
// is then reported as crashing so its guarded code is skipped.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static boolean isObjectCrashing(Object object) {
        return crashingObjects.contains(object);
    }

    public static void handleThrowable(Throwable throwable, Object object) {
        crashingObjects.add(object);
        Log.w("CrashShieldHandler", "disabled " + object, throwable);
    }
}
