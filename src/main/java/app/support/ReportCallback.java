/*
 * Clears each sent instrument report after the Graph API answers with no error and a JSON success
 * flag of true. Any other response leaves the reports as they were.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the sent reports as handled once the server confirms success.
 */
public final class ReportCallback implements GraphRequest.Callback {
    public final Object reports;

    public ReportCallback(Object reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse apiResponse) {
        List list = (List) this.reports;
        // A null report list throws here, before the try block, so the JSONException handler does
        // not catch it.
        Intrinsics.checkNotNull(list, "$validReports");
        try {
            if (apiResponse.getError() != null) {
                return;
            }

            JSONObject jSONObject = apiResponse.getJSONObject();
            // A null body or a false success flag gives no match; a missing success key throws
            // JSONException, which is swallowed, so nothing is cleared.
            if (Intrinsics.areEqual(jSONObject == null ? null : Boolean.valueOf(jSONObject.getBoolean("success")), Boolean.TRUE)) {
                for (InstrumentData report : (Iterable<InstrumentData>) list) {
                    report.clear();
                }
            }
        } catch (JSONException unused) {
        }
    }
}
