/*
 * Adds no members; it inherits BaseTracker's gated user-experience logging unchanged.
 */
package app.tracking;

public final class PlainTracker extends BaseTracker {
}
