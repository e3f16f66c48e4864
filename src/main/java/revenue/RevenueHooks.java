/*
 * Holds one raw, untyped Function2 in a public static field that any code may replace.
 */
package revenue;

import kotlin.jvm.functions.Function2;

/**
 * The MAX revenue hook that the AppLovin ad callbacks call with (oid, MaxAd); null drops the event.
 */
public final class RevenueHooks {
    public static Function2 maxRevenueListener;
}
