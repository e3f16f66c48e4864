/*
 * Parsed form of the feature-list "data" object, built by fromJson. abTests maps each feature name
 * to its AbTestValue, and events maps each layout and item pair to the set of values whose
 * experiments list that pair. Both nested types compare by value, so they work as map keys and set
 * members, and the same pair named by two experiments collects both values under one key.
 */
package feature.config;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeatureResult  {

    /**
     * Null when "ab_test" is missing or empty.
     */
    public HashMap<String, FeatureResult.AbTestValue> abTests;

    /**
     * Assigned only when "ab_test" has entries, so it stays null whenever abTests is null.
     */
    public HashMap<FeatureResult.EventKey, Set<FeatureResult.AbTestValue>> events;

    @Override
    public final String toString() {
        return "FeatureResult{" +
                "abTest=" + abTests +
                ", events=" + events +
                '}';
    }

    /**
     * Equality and hashing cover both fields and treat null safely. The hash is 31 times the
     * layout hash plus the item hash, with a null field counting as 0.
     */
    public static final class EventKey {
        public String layout;
        public String item;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventKey eventKey = (EventKey) o;

            if (layout != null ? !layout.equals(eventKey.layout) : eventKey.layout != null)
                return false;
            return item != null ? item.equals(eventKey.item) : eventKey.item == null;

        }

        @Override
        public final int hashCode() {
            int result = layout != null ? layout.hashCode() : 0;
            result = 31 * result + (item != null ? item.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return layout + "," + item;
        }
    }

    /**
     * equals and hashCode dereference featureName, so it must be non-null; fromJson only creates
     * values with a non-empty name.
     */
    public static final class AbTestValue{
        public String value;
        public String featureName;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AbTestValue that = (AbTestValue) o;

            if (!featureName.equals(that.featureName)) return false;
            return value != null ? value.equals(that.value) : that.value == null;

        }

        @Override
        public final int hashCode() {
            int result = featureName.hashCode();
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return featureName + ":" + value;
        }
    }

    public static FeatureResult fromJson(@NonNull JSONObject jsonObject) {
        long now = System.currentTimeMillis();
        FeatureResult ins = new FeatureResult();
        JSONArray json_ab_test = jsonObject.optJSONArray("ab_test");
        if (json_ab_test == null || json_ab_test.length() == 0) {
            ins.abTests = null;
        } else {
            ins.abTests = new HashMap<>(json_ab_test.length());
            ins.events = new HashMap<>();
            for (int i = 0; i < json_ab_test.length(); i++) {
                //实验
                JSONObject item_ab_test = json_ab_test.optJSONObject(i);
                // Entries without a feature name are skipped. A repeated name replaces the earlier
                // entry in abTests, while events keeps the values it already collected.
                String featureName = item_ab_test.optString("feature_name", null);
                if (TextUtils.isEmpty(featureName)) {
                    continue;
                }
                AbTestValue value = new AbTestValue();
                // Null when the entry has no "value" field, and getString then falls back to its
                // default for that key.
                value.value = item_ab_test.optString("value", null);
                value.featureName = featureName;
                ins.abTests.put(featureName, value);
                JSONArray eventsArray = item_ab_test.optJSONArray("events");
                if (eventsArray != null && eventsArray.length() > 0) {
                    for (int j = 0; j < eventsArray.length(); j++) {
                        EventKey eventKey = new EventKey();
                        JSONObject jsonObject1 = eventsArray.optJSONObject(j);
                        // optString without a fallback gives "" for a missing field, so events
                        // without layout or item all share the key "","".
                        eventKey.layout = jsonObject1.optString("layout");
                        eventKey.item = jsonObject1.optString("item");
                        // For example, if features A and B both list layout "home" and item
                        // "banner", that key maps to the set {A, B}, because the second lookup
                        // finds the set created by the first.
                        Set<AbTestValue> abTestValues = ins.events.containsKey(eventKey) ? ins.events.get(eventKey) : null;
                        if (abTestValues != null) {
                            abTestValues.add(value);
                        } else {
                            abTestValues = new HashSet<>();
                            abTestValues.add(value);
                            ins.events.put(eventKey, abTestValues);
                        }
                    }
                }
            }
        }
        if (Log.isLoggable("FC", Log.VERBOSE)) {
            Log.v("FC", String.format("FeatureResult fromJson cost %1$sms%n\t%2$s", String.valueOf((System.currentTimeMillis() - now)), ins.toString()));
        }

        return ins;

    }
}
