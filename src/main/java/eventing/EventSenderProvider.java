/*
 * Creates the events.EventSender on the first call under the class lock, so concurrent callers all
 * get the same instance.
 */
package eventing;

import events.EventSender;

/**
 * The one EventSender of the process.
 */
public final class EventSenderProvider {

    private static EventSender sender;

    private EventSenderProvider() {
    }

    public static synchronized EventSender get() {
        if (sender == null) {
            sender = new EventSender();
        }
        return sender;
    }
}
