// Stand-in for the Facebook SDK's crash-report feature callback (an R8 lambda): an enabled feature turns on
// the served CrashHandler.
package com.facebook.appevents;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashreport.CrashHandler;

public final class m_2 implements FeatureManager.Callback {
    public static final m_2 c = new m_2();

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            CrashHandler.Companion.enable();
        }
    }
}
