package ads.nativead;

/**
 * Process-wide mutable state with no synchronization, shared by all callers.
 */
public final class AdGlobals {
    public static boolean enabled;
    public static Listener listener;
    /** Ad logging is on when set, under this tag. */
    public static boolean debug;
    public static String tag = "Ads";

    public interface Listener {
        void onEvent();
    }
}
