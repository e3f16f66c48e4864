/*
 * Decorates an AdHost so that both of its operations are timed. tryShow and prepareView each take
 * an uptime reading, pass their arguments unchanged to the wrapped host, and log the elapsed
 * milliseconds under AdGlobals.tag when AdGlobals.debug is on. They then return the delegate's
 * result as is.
 */
package app.timing;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import admodel.AdWrapper;
import admodel.FullscreenAd;

import app.ads.AdHost;

import ads.nativead.AdGlobals;

public final class TimedShowDelegate implements AdHost {
    public final AdHost delegate;

    public TimedShowDelegate(AdHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean tryShow(Activity activity, FullscreenAd fullscreenAd) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // If the delegate throws, the exception propagates and no timing line is written.
        boolean shown = this.delegate.tryShow(activity, fullscreenAd);
        if (AdGlobals.debug) {
            Log.i(AdGlobals.tag, fullscreenAd + " show elapsed: " + (SystemClock.uptimeMillis() - uptimeMillis));
        }
        return shown;
    }

    @Override
    public final AdWrapper prepareView(ViewGroup viewGroup, AdWrapper adWrapper) {
        long uptimeMillis = SystemClock.uptimeMillis();
        AdWrapper result = this.delegate.prepareView(viewGroup, adWrapper);
        if (AdGlobals.debug) {
            // Logs the wrapper passed in, not the one returned, e.g. a call that took 12 ms logs
            // that input followed by show elapsed: 12.
            Log.i(AdGlobals.tag, adWrapper + " show elapsed: " + (SystemClock.uptimeMillis() - uptimeMillis));
        }
        return result;
    }
}
