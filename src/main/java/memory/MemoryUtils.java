/*
 * A static helper only; the private constructor keeps anyone from creating an instance.
 */
package memory;

/**
 * What the image tasks do when a bitmap does not fit in memory.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * Asks the runtime to collect what the failed decode left, before the caller retries smaller.
     */
    public static void onOutOfMemory() {
        System.gc();
    }
}
