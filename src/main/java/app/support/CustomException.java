/*
 * An SDK exception subtype that carries only a message string.
 */
package app.support;

public final class CustomException extends SdkException {
    public CustomException(String str) {
        super(str);
    }
}
