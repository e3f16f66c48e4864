/*
 * Stores a target and a kind for a FeatureManager callback; for kind 1 the target must be the
 * report message string.
 */
package androidx.camera.lifecycle;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

/**
 * Merged feature callbacks, picked by kind. Kind 1: once error reports are enabled, the message is
 * saved as an error report.
 */
public final class a_2 implements FeatureManager.Callback {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (kind == 1 && enabled) {
            // Any failure while saving is swallowed, so it never reaches the code that runs the
            // feature check.
            try {
                ErrorReportHandler.save((String) target);
            } catch (Exception ignored) {
            }
        }
    }
}
