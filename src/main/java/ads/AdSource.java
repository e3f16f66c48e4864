/*
 * Contract for an ad source identified by an oid: loading with an activity, loading and
 * availability checks per position, a cached ad, fullscreen or in-view showing, and listeners.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import ads.listener.AdListener2;
import admodel.Ad;
import admodel.AdWrapper;
import adunit.AdUnit;

public interface AdSource {

    String getOid();

    boolean load(Activity activity);

    boolean isLoading(String position);

    boolean isAvailable(String position);

    Ad getCachedAd();

    AdUnit show(Activity activity);

    AdWrapper showIn(ViewGroup viewGroup);

    boolean isFullscreen();

    void addListener(AdListener2 listener);

    void removeListener(AdListener2 listener);

    void clearListeners();

    void clear();

    public static final class AdSourceDefaults {
        /**
         * Ignores every argument except the source and calls isAvailable with a null position.
         */
        public static boolean isAvailable(AdSource adSource, String str, int i, Object obj) {
            return adSource.isAvailable(null);
        }
    }
}
