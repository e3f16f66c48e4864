/*
 * Holds a single EventSender, created with the service and never replaced.
 */
package app.messaging;

import event.EventSender;

/**
 * The log service: the sender the usage agent's samples go to.
 */
public final class LogService {
    public final EventSender sender = new EventSender();
}
