// Stand-in for Firebase Crashlytics' datatransport report sender (not served): its transform writes a report
// as JSON.
package crashreport;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import org.json.JSONObject;

public final class ReportSender {
    public static final JsonTransform TRANSFORM = new JsonTransform();

    public static final class JsonTransform {
        public String reportToJson(CrashlyticsReport report) {
            return new JSONObject(report.fields).toString();
        }
    }
}
