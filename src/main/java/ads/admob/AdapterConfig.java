/*
 * Holds the two settings AdMobProvider's constructor reads: native ad templates keyed by oid, and
 * a paid-event callback that may be null.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;

import java.util.Map;

import app.nativead.NativeAdTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class AdapterConfig {
    public final Map<String, NativeAdTemplate> adapters;
    public final Function5<String, AdValue, Object, String, String, Unit> listener;

    public AdapterConfig(Map<String, ? extends NativeAdTemplate> adapters, Function5<? super String, ? super AdValue, Object, ? super String, ? super String, Unit> listener) {
        // The unchecked casts only narrow the wildcard types and keep the same objects, so later
        // changes to the caller's map show up here.
        this.adapters = (Map<String, NativeAdTemplate>) adapters;
        this.listener = (Function5<String, AdValue, Object, String, String, Unit>) listener;
    }
}
