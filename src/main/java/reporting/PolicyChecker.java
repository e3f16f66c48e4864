/*
 * isAllowed ignores its context and returns the current AgentUtil.privacyAccepted value each time
 * it is called.
 */
package reporting;

import android.content.Context;

import app.agent.AgentUtil;

/**
 * Error reports leave the device only after the user accepted the privacy policy.
 */
public final class PolicyChecker {
    public static final PolicyChecker instance = new PolicyChecker();

    public boolean isAllowed(Context context) {
        return AgentUtil.privacyAccepted;
    }
}
