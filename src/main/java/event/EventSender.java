/*
 * Its writer is null until assigned; onError logs each reported exception as a warning with its
 * stack trace.
 */
package event;

import android.util.Log;

import log.LogWriter;

/**
 * Where the usage agent's sampled records go: its writer, made on first use.
 */
public final class EventSender {
    public LogWriter writer;

    public void onError(Exception e) {
        Log.w("EventSender", e);
    }
}
