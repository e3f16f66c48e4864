// Stand-in for Singular's SingularConfig.
package com.singular.sdk;

public final class SingularConfig {
    public final String apiKey;
    public final String secret;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "SingularConfig{apiKey=" + apiKey + "}";
    }
}
