/*
 * A single shared instance holding the fetched JSON and a weekly send count that starts at 1.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "meta" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class MetaConfig {
    public static final MetaConfig instance = new MetaConfig();

    public JSONObject config;
    /** How many times a week the meta data is sent. */
    public int frequency = 1;
}
