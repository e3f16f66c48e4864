/*
 * A single shared instance with one public JSON field that callers assign and read.
 */
package config;

import org.json.JSONObject;

/**
 * The usage agent's settings for its "error" uploads; config holds the fetched values ("net": 0 sends on
 * any network, else on Wi-Fi only), null until fetched.
 */
public final class ErrorConfig {
    public static final ErrorConfig instance = new ErrorConfig();

    public JSONObject config;
}
