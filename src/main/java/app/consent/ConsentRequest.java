/*
 * Empty final type for a consent request; it holds no fields or behaviour.
 */
package app.consent;

public final class ConsentRequest {
}
