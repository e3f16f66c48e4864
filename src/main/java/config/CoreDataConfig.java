/*
 * A single shared instance holding one JSON field that callers read and replace directly.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "coredata" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class CoreDataConfig {
    public static final CoreDataConfig instance = new CoreDataConfig();

    public JSONObject config;
}
