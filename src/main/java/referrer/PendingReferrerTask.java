/*
 * When a piece of submitted work finishes, done gets the advertising id from the shared
 * ScreenHelper field, and fills that field from preferences first if it is empty. If both the id
 * and a parked referrer exist, it reports the referrer through ReferrerReporter and clears both
 * parked values.
 */
package referrer;

import android.text.TextUtils;

import appcontext.AppContextHolder;

import com.kika.modulesystem.workman.WorkMan;

import core.ScreenHelper;

import util.Prefs;

/** Reports the parked referrer once the advertising id is in the preferences. */
public final class PendingReferrerTask implements WorkMan.WorkSubmitCallback {
    @Override
    public void done(Object result) {
        String gaId;
        // The check, the fill and the read of the shared id happen under ScreenHelper's class
        // lock, so they act as one step.
        synchronized (ScreenHelper.class) {
            if (TextUtils.isEmpty(ScreenHelper.gaId)) {
                ScreenHelper.gaId = Prefs.getString("pref_ga_id", "");
            }
            gaId = ScreenHelper.gaId;
        }
        String referrer = ReferrerReporter.pendingReferrer;
        if (TextUtils.isEmpty(gaId) || referrer == null) {
            return;
        }
        ReferrerReporter.report(AppContextHolder.getInstance().getContext(), referrer, ReferrerReporter.pendingParams, gaId);
        // Clearing the parked values makes any later done call return early instead of reporting
        // the same referrer twice.
        ReferrerReporter.pendingReferrer = null;
        ReferrerReporter.pendingParams = null;
    }
}
