/*
 * A single shared instance holding the fetched JSON and a per-id record limit, 1000 unless
 * changed.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "word" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class WordConfig {
    public static final WordConfig instance = new WordConfig();

    public JSONObject config;
    /** How many records one upload id takes before a new id starts. */
    public int maxCount = 1000;
}
