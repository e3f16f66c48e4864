// Stand-in for the Facebook SDK's error-report feature callback (an R8 lambda): an enabled feature turns on
// the served ErrorReportHandler.
package com.facebook.appevents;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

public final class n_2 implements FeatureManager.Callback {
    public static final n_2 c = new n_2();

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }
}
