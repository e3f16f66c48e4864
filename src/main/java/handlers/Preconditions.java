package handlers;

import com.google.android.gms.ads.AdValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * The AdMob paid-event hook: (oid, value, sdk ad, network unit id, mediation adapter class).
 * AdMobProvider sets it from its AdapterConfig.
 */
public final class Preconditions {
    public static Function5<String, AdValue, Object, String, String, Unit> errorHandler;
}
