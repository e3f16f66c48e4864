/*
 * The factories sit in a static list that callers add to. createLoader scans the list in insertion
 * order, so among factories with the same name the earliest one that gives a loader wins.
 */
package shower;

import java.util.ArrayList;

import ads.listener.AdUnitListener;
import ads.loader.AdLoader;
import ads.loader.AdRequestStarter;
import adunit.AdUnit;
import app.timing.TimedActivityLoader;

/**
 * The registered ad networks.
 */
public final class AdShowerRegistry {
    public static final AdShowerRegistry INSTANCE = new AdShowerRegistry();
    public static final ArrayList<AdShowerFactory> factories = new ArrayList<>();

    // The first factory for the unit's network that gives a loader; without one, the load fails.
    public static AdLoader createLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        for (AdShowerFactory factory : factories) {
            // Names must match exactly, case included. A factory that returns null is skipped, so
            // a later factory for the same name can still supply a loader.
            if (factory.getName().equals(adUnit.name)) {
                AdLoader loader = factory.createAdapter(oid, adUnit, adUnitListener);
                if (loader != null) {
                    // Every loader from a factory is returned wrapped in a TimedActivityLoader.
                    return new TimedActivityLoader(loader);
                }
            }
        }
        // The fallback starter gets a null loader.
        return new AdRequestStarter(null, oid, adUnit, adUnitListener);
    }
}
