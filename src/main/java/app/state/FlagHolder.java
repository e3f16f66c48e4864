package app.state;

/**
 * Holds a single mutable flag.
 */
public final class FlagHolder {
    /**
     * The single mutable state this holder exposes; callers read and write it directly.
     */
    public boolean enabled;
}
