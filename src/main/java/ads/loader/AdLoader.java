/*
 * Each loader is bound to one oid and one AdUnit, both readable through its getters.
 */
package ads.loader;

import android.app.Activity;

import adunit.AdUnit;

/**
 * Loads one ad of one unit for a slot; show starts the load.
 */
public interface AdLoader {
    String getOid();

    AdUnit getAdUnit();

    void show(Activity activity);
}
