/*
 * Observes a Boolean error flag and shows a short network-error toast each time true is posted;
 * false does nothing and null fails the not-null check.
 */
package app.theme.tracking;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import appcontext.AppContextHolder;

import com.ikeyboard.theme.pink.roses.R;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastObserver implements Observer {

    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override
    public void onChanged(Object t) {
        Boolean dataError = (Boolean) t;
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
