/*
 * Returns the report as a JSON string with the keys code, stack, device and package.
 */
package agent;

import android.content.Context;

import app.agent.AgentUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the usage agent's "error" record: the stack trace, its crash signature, the device id and
 * the app's package.
 */
public final class ErrorReportBuilder {

    public static String build(Context context, String stacktrace, String errorCode) {
        // AgentUtil is initialised with the context before its device id is read.
        AgentUtil.init(context);
        JSONObject report = new JSONObject();
        try {
            report.put("code", errorCode);
            report.put("stack", stacktrace);
            report.put("device", AgentUtil.getDeviceId());
            report.put("package", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report.toString();
    }
}
