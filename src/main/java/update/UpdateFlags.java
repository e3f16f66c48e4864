/*
 * A single shared mutable flag, reached through INSTANCE; changed starts false.
 */
package update;

public final class UpdateFlags {
    public static final UpdateFlags INSTANCE = new UpdateFlags();

    public boolean changed;
}
