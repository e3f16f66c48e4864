/*
 * A single shared instance; callers read and replace its config field directly.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "ad" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public JSONObject config;
}
