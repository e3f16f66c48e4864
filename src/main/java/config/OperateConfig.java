/*
 * A single shared instance holding the fetched JSON and a per-id record limit that starts at 1000.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "operate" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class OperateConfig {
    public static final OperateConfig instance = new OperateConfig();

    public JSONObject config;
    /** How many records one upload id takes before a new id starts. */
    public int maxCount = 1000;
}
