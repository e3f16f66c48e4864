package transport;

/**
 * Where and how a batch of events is delivered.
 */
public abstract class DeliveryContext {
}
