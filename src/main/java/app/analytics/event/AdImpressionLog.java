/*
 * A no-argument function whose invoke builds the impression log text from the bundle's string form
 * on demand.
 */
package app.analytics.event;

import android.os.Bundle;

public final class AdImpressionLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Bundle bundle;

    @Override
    public final Object invoke() {
        return new StringBuilder("ad_impression ").append(bundle).toString();
    }

    public AdImpressionLog(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }
}
