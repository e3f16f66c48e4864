/*
 * One method: load the stored events for a given delivery context.
 */
package persistence;

import transport.DeliveryContext;

/**
 * Store of the events waiting to be sent.
 */
public interface EventRepository {
    Iterable<?> loadEvents(DeliveryContext context);
}
