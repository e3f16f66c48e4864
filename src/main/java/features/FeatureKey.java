/*
 * Names the feature switches; it declares one key.
 */
package features;

public enum FeatureKey {
    EXTRA_COOL_FONT_SELECTOR_BAR
}
