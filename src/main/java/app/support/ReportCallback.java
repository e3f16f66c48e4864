package app.support;

import com.facebook.GraphRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import s2.Report;

/**
 * Marks the sent reports as handled once the server confirms success.
 */
public final class ReportCallback implements GraphRequest.b {
    public final Object reports;

    public ReportCallback(Object reports) {
        this.reports = reports;
    }

    /**
     * Reports are submitted only when the response has no error and its JSON contains "success"
     * set to true.
     */
    @Override
    public void a(ApiResponse apiResponse) {
        List list = (List) this.reports;
        checks.Preconditions.checkNotNull(list, "$validReports");
        try {
            if (apiResponse.error != null) {
                return;
            }

            JSONObject jSONObject = apiResponse.json;
            // A null body or a false success flag leaves every report untouched.
            if (checks.Preconditions.areEqual(jSONObject == null ? null : Boolean.valueOf(jSONObject.getBoolean("success")), Boolean.TRUE)) {
                for (Report report : (Iterable<Report>) list) {
                    report.submit();
                }
            }
        } catch (JSONException unused) {
        }
    }
}
