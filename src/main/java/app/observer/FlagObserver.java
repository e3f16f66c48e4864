/*
 * Observes Boolean LiveData, and its reaction depends on the kind fixed at construction. One
 * shared instance per kind is created when the class loads. Kind 0 shows a short network-error
 * toast through the application context when the value is true and ignores false.
 */
package app.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;

import appcontext.AppContextHolder;

public final class FlagObserver implements Observer {
    public static final FlagObserver connectionErrorObserver;
    public static final FlagObserver interstitialObserver;
    public final int kind;

    static {
        connectionErrorObserver = new FlagObserver(0);
        interstitialObserver = new FlagObserver(1);
    }

    public FlagObserver(int kind) {
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean dataError = (Boolean) obj;
                int zalleRioDefault = ZalleRioContentActivity.DEFAULT_VALUE;
                // A null value would throw when unboxed, so the observed data must always hold a
                // Boolean.
                if (dataError.booleanValue()) {
                    Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, 0).show();
                    return;
                }
                return;
            default:
                Boolean isShowInterstitial = (Boolean) obj;
                int themeDefault = ThemeContentActivity.DEFAULT_VALUE;
                isShowInterstitial.booleanValue();
                return;
        }
    }
}
