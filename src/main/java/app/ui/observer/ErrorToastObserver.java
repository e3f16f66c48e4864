/*
 * Shows a network-error toast whenever the observed flag is true, using the application context so
 * that no activity is needed.
 */
package app.ui.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;

public final class ErrorToastObserver implements Observer {
    /**
     * A single shared instance; the class keeps no state, so one observer can serve any number of
     * LiveData sources.
     */
    public static final ErrorToastObserver instance = new ErrorToastObserver();

    @Override
    public final void onChanged(Object tag) {
        Boolean dataError = (Boolean) tag;
        EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError.booleanValue()) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, 0).show();
        }
    }
}
