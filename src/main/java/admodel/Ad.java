/*
 * Base class for every cached ad: it records the slot oid, the serving unit and the load moment,
 * which AdQueue uses for expiry and AdComparator for ordering.
 */
package admodel;

import android.os.SystemClock;

import adunit.AdUnit;

/**
 * A loaded ad, tagged with the slot (oid) it was loaded for and the unit that served it.
 */
public abstract class Ad {
    public String oid;
    public final AdUnit unit;
    public final long loadTime;

    public Ad(String oid, AdUnit unit) {
        this.oid = oid;
        this.unit = unit;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so ad ages
        // stay correct.
        this.loadTime = SystemClock.elapsedRealtime();
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(oid=" + oid + ", unit=" + unit + ")";
    }
}
