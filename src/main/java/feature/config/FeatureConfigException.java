/*
 * Carries an error code with its message; the message-only constructor sets the code to -1.
 */
package feature.config;

public final class FeatureConfigException extends Exception {
    public final int code;

    public FeatureConfigException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FeatureConfigException(String message) {
        this(-1, message);
    }
}
