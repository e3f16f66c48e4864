/*
 * Reads and clears boolean preference flags whose key is "feature_mark_" plus the enum constant's
 * name; a flag that was never set reads as false.
 */
package marks;

import features.FeatureKey;

import util.Prefs;

/** "New" marks on features, kept in the preferences under the feature's name. */
public final class FeatureMarks {
    private static String prefKey(FeatureKey key) {
        return "feature_mark_" + key.name();
    }

    public static boolean has(FeatureKey key) {
        return Prefs.getBoolean(prefKey(key), false);
    }

    public static void remove(FeatureKey key) {
        Prefs.remove(prefKey(key));
    }
}
