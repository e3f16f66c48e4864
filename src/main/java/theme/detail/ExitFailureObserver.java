/*
 * Reacts to Boolean LiveData values for a ThemeContentActivity, with kind choosing the meaning.
 * Kind 0 treats true as an exit request, and any other kind treats true as a failed download and
 * shows the download_failed toast. False does nothing in both cases, and a null value throws at
 * the not-null check.
 */
package theme.detail;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.ui.theme.detail.ThemeContentActivity;

import ads.AdConfigRegistry;
import ads.AdSource;

import kotlin.jvm.internal.Intrinsics;

public final class ExitFailureObserver implements Observer {
    public final int kind;
    public final ThemeContentActivity activity;

    // kind 0 reacts to the exit signal, any other kind to a failed download
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ThemeContentActivity themeContentActivity = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "exit");
                // On exit the ad registered under "apply" is shown when a config exists, and the
                // activity finishes either way, right after show returns.
                if (bool.booleanValue()) {
                    AdConfigRegistry instance = AdConfigRegistry.INSTANCE;
                    AdSource findConfig = instance.findConfig("apply");
                    if (findConfig != null) {
                        findConfig.show(themeContentActivity);
                    }
                    themeContentActivity.finish();
                    return;
                }
                return;
            default:
                ThemeContentActivity themeContentActivity2 = this.activity;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(themeContentActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "failed");
                if (bool2.booleanValue()) {
                    themeContentActivity2.showToast(R.string.download_failed);
                    return;
                }
                return;
        }
    }

    public ExitFailureObserver(ThemeContentActivity themeContentActivity, int i) {
        this.kind = i;
        this.activity = themeContentActivity;
    }
}
