/*
 * Adds no behaviour of its own; the oid and the ad unit pass straight to AdWrapper.
 */
package max;

import admodel.AdWrapper;
import adunit.AdUnit;

/**
 * An embedded AppLovin MAX ad; its revenue events are reported under its oid.
 */
public abstract class MaxAdHolder extends AdWrapper {

    public MaxAdHolder(String oid, AdUnit adUnit) {
        super(oid, adUnit);
    }
}
