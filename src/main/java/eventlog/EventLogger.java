/*
 * Both entry points run under the class lock and share add, which counts the record and then
 * appends it to the public records list.
 */
package eventlog;

import android.content.Context;
import android.util.Log;

import app.agent.AgentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage agent's record queue: each record is counted against its type's upload id and kept in
 * memory (nothing is sent from this build); logDirect also writes it to Logcat.
 */
public final class EventLogger {
    public static final List<String[]> records = new ArrayList<>();

    public static synchronized void logDirect(String type, String data, String extra) {
        Log.d("Agent", type + ": " + data);
        add(type, data);
    }

    public static synchronized void logWithContext(Context context, String type, String data) {
        // Unlike logDirect, this initializes the agent with the given context before counting.
        AgentUtil.init(context);
        add(type, data);
    }

    private static void add(String type, String data) {
        // Null data counts as length 0 but is still stored as null.
        AgentUtil.recordCount(type, data != null ? data.length() : 0);
        records.add(new String[]{type, data});
    }
}
