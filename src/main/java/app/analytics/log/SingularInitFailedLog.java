/*
 * Lazily builds the text logged when Singular initialisation fails, from the held exception.
 */
package app.analytics.log;

public final class SingularInitFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Exception exception;

    @Override
    public final Object invoke() {
        StringBuilder b = new StringBuilder("Singular init failed: ");
        String message = exception.getMessage();
        // An exception with no message falls back to its class's simple name, so the line never
        // ends in "null".
        if (message == null) {
            message = exception.getClass().getSimpleName();
        }
        return b.append(message).toString();
    }

    public SingularInitFailedLog(Exception exception) {
        super(0);
        this.exception = exception;
    }
}
