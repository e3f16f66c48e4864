/*
 * Lazily builds the text logged when sending a custom event fails, naming the event after the
 * fixed prefix when invoke runs.
 */
package app.analytics.log;

public final class SingularSendFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String eventName;

    @Override
    public final Object invoke() {
        return new StringBuilder("Singular send custom event failed: ").append(eventName).toString();
    }

    public SingularSendFailedLog(String eventName) {
        super(0);
        this.eventName = eventName;
    }
}
