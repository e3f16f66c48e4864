/*
 * Gives the exit dialog's code direct fields for its root frame and its two text buttons, so it
 * needs no view lookups. The constructor only stores the three references it is given. getRoot
 * hands back the frame, which is the view the dialog displays.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the cancel and confirm buttons of the exit dialog.
 */
public final class ExitAppDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView noTV;

    @NonNull
    public final TextView okTV;

    public ExitAppDialogBinding(@NonNull FrameLayout rootView,
            @NonNull TextView noTV,
            @NonNull TextView okTV) {
        this.rootView = rootView;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
