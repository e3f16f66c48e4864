/*
 * A Runnable that switches on kind; what type target must be depends on the kind.
 */
package d4;

import ads.loader.AdRequestStarter;

/**
 * Posted work, picked by kind. Kind 4: an AdRequestStarter whose unit no registered loader
 * serves reports a load error.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 does anything; every other kind returns without work.
        switch (kind) {
            case 4:
                AdRequestStarter request = (AdRequestStarter) target;
                // The message uses adKey, or the ad unit's name when adKey is null.
                String network = request.adKey != null ? request.adKey : request.adUnit.name;
                request.adUnitListener.onAdLoadError(request.oid, request.adUnit, network + " does not support " + request.adUnit);
                break;
            default:
                break;
        }
    }
}
