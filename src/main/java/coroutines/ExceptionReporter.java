/*
 * Sends a throwable straight to the current thread's uncaught exception handler.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Last stop for a coroutine exception that no handler in its context took: the thread's handler.
 */
public final class ExceptionReporter {

    public static void report(CoroutineContext context, Throwable e) {
        Thread thread = Thread.currentThread();
        // With no handler set on the thread, Java returns its ThreadGroup here, which then passes
        // the error on.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
