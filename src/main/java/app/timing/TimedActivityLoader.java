/*
 * Wraps another AdLoader to time its show call. The delegate's oid and ad unit are read once in
 * the constructor, and later calls return those copies. show forwards to the delegate and, only
 * while AdGlobals.debug is set, logs the elapsed uptime in milliseconds.
 */
package app.timing;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import ads.loader.AdLoader;

import adunit.AdUnit;

import ads.nativead.AdGlobals;

public final class TimedActivityLoader implements AdLoader {
    public final AdLoader delegate;
    public final String tag;
    public final AdUnit info;

    public TimedActivityLoader(AdLoader delegate) {
        this.delegate = delegate;
        this.tag = delegate.getOid();
        this.info = delegate.getAdUnit();
    }

    @Override
    public final String getOid() {
        return this.tag;
    }

    @Override
    public final AdUnit getAdUnit() {
        return this.info;
    }

    @Override
    public final void show(Activity activity) {
        // Uptime does not jump when the wall clock is changed, so the difference stays a duration.
        long uptimeMillis = SystemClock.uptimeMillis();
        this.delegate.show(activity);
        if (AdGlobals.debug) {
            Log.i(AdGlobals.tag, this.tag + " " + this.info + " load elapsed: " + (SystemClock.uptimeMillis() - uptimeMillis));
        }
    }
}
