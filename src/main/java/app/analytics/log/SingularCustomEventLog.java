/*
 * Lazily formats a custom event log line as name, value and parameters joined by single spaces; a
 * null field or Bundle shows as the text null through string concatenation.
 */
package app.analytics.log;

import android.os.Bundle;

public final class SingularCustomEventLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String eventName;
    public final String eventValue;
    public final Bundle eventParams;

    public SingularCustomEventLog(String eventName, String eventValue, Bundle eventParams) {
        super(0);
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.eventParams = eventParams;
    }

    @Override
    public final Object invoke() {
        return eventName + " " + eventValue + " " + eventParams;
    }
}
