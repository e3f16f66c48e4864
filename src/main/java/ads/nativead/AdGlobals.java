package ads.nativead;

/**
 * Process-wide mutable state with no synchronization, shared by all callers.
 */
public final class AdGlobals {
    public static boolean enabled;
    public static Listener listener;

    public interface Listener {
        void onEvent();
    }
}
