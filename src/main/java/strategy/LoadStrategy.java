/*
 * The base behaviour: reset does nothing, and shouldRefill returns true no matter what is loaded
 * or in flight. PriorityStrategy overrides both.
 */
package strategy;

import java.util.List;

import adunit.AdUnit;

/**
 * Decides when a tier's round reports its first loaded ad. This one reports at once.
 */
public class LoadStrategy {

    public void reset() {
    }

    public boolean shouldRefill(AdUnit loaded, List<AdUnit> inFlight) {
        return true;
    }
}
