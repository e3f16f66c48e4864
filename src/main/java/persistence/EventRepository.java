package persistence;

/**
 * Store of the events waiting to be sent.
 */
public interface EventRepository {
}
