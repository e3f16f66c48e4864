/*
 * Implementations live in AdShowerRegistry.factories. When createAdapter returns null, the
 * registry moves on to the next factory with the same name.
 */
package shower;

import ads.listener.AdUnitListener;
import ads.loader.AdLoader;
import adunit.AdUnit;
import app.ads.AdHost;

/**
 * One ad network: creates the loader and the shower for a unit whose name matches getName().
 */
public interface AdShowerFactory {
    String getName();

    AdLoader createAdapter(String oid, AdUnit adUnit, AdUnitListener adUnitListener);

    AdHost createNativeAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener);
}
