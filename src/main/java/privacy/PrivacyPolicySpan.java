/*
 * Makes a run of text clickable. A tap reports a privacy clause click under the EU event id and
 * opens the privacy policy page with a view intent.
 */
package privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import analytics.Analytics;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Analytics.reportEvent(activity, "eu_privacy_pop", "privacy_clause_click");
        String privacyUrl = "https://privacy.example/privacy-policy-en.html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the view intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        activity.startActivity(intent);
    }
}
