/*
 * Immutable settings that the feature config fetch reads before each load.
 */
package feature.config;

public final class ConfigSettings {
    /**
     * How long a fetched feature list stays fresh, in milliseconds.
     */
    public final long cacheExpiration;

    public ConfigSettings(long cacheExpiration) {
        this.cacheExpiration = cacheExpiration;
    }
}
