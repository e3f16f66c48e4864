/*
 * Reports running whenever LatinIME's static field j is non-null; no instance is needed.
 */
package app.service;

import com.android.inputmethod.latin.LatinIME;

/**
 * Whether the keyboard service of this app is running.
 */
public final class ServiceChecker {
    private ServiceChecker() {
    }

    public static boolean isRunning() {
        return LatinIME.j != null;
    }
}
