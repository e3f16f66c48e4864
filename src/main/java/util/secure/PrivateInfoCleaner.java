/*
 * Removes every entry from the private_info preferences except the sp_cleared flag, then sets that
 * flag to true so the wipe is recorded. A NullPointerException during the wipe is not rethrown.
 * Instead it becomes an error event, which is sent only when both the policy check and the
 * error-reporting switch allow it.
 */
package util.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.agent.AgentUtil;
import agent.ErrorReportBuilder;
import network.DebugConfig;
import reporting.ErrorConfig;
import reporting.PolicyChecker;
import eventlog.EventLogger;
import app.util3.ActivityLaunchers;

import java.util.Map;

public final class PrivateInfoCleaner {
    public final static void clearPrivateInfo(Context context) {
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences privateInfo = context.getSharedPreferences("private_info", 0);
            SharedPreferences.Editor editor = privateInfo.edit();
            for (Map.Entry<String, ?> entry : privateInfo.getAll().entrySet()) {
                String key = entry.getKey();
                if (!key.equals("sp_cleared")) {
                    editor.remove(key);
                }
            }
            editor.putBoolean("sp_cleared", true);
            // apply commits the removals and the flag as one edit but writes to disk
            // asynchronously.
            editor.apply();
        } catch (NullPointerException npe) {
            String stacktrace = AgentUtil.stackTraceToString(npe);
            String errorCode = ActivityLaunchers.getCrashSignature(npe);
            if (!PolicyChecker.instance.isAllowed(context)) return;
            // An empty crash signature is reported as code "0".
            if (TextUtils.isEmpty(errorCode)) errorCode = "0";
            if (!ErrorConfig.reporting.enabled) return;
            String data = ErrorReportBuilder.build(context, stacktrace, errorCode);
            // With DebugConfig enabled the event is logged directly without a context; otherwise
            // it goes through the context-aware path.
            if (DebugConfig.enabled) {
                EventLogger.logDirect("error", data, null);
            } else {
                EventLogger.logWithContext(context, "error", data);
            }
        }
    }
}
