/*
 * Shows a short (duration 0) connection-error toast through the application context whenever the
 * observed Boolean is true. False does nothing and null fails the Kotlin null check. The class has
 * no fields, so its single INSTANCE can be reused.
 */
package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.pink.roses.R;

public final class ConnectionErrorObserver implements Observer {
    public static final ConnectionErrorObserver INSTANCE = new ConnectionErrorObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean dataError = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError.booleanValue()) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, 0).show();
        }
    }
}
