/*
 * Two static helpers; the context is read from the AppContextHolder singleton.
 */
package app.support;

import android.content.Context;
import android.util.Log;

import appcontext.AppContextHolder;

/**
 * The application context for code outside a component, and a debug log per target.
 */
public final class AppSupport {

    public static Context applicationContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static void refresh(LogTarget target) {
        // Only writes a debug log line tagged with the constant's name, for example APP_EVENTS.
        Log.d(target.name(), "settings stored");
    }
}
