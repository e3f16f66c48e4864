/*
 * Popup asking the user to grant permissions. bindData reads, by index, the permission array, body
 * text, title and an optional PermissionEventReporter from the data object. Confirming starts
 * PermissionRequestActivity in a new task with the permissions and reporter; cancelling starts
 * nothing. When a reporter is present, the show and either outcome are reported. The reporter is
 * cleared on hide, so it never carries over to a later show.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import com.facebook.appevents.d_2;
import com.bralerix.event.app.PermissionEventReporter;
import com.bralerix.ui.PermissionRequestActivity;

public final class PermissionPopup extends BasePopup implements View.OnClickListener {

    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public String[] permissions;
    public TextView titleView;
    public PermissionEventReporter reporter;

    @Override
    public final void bindData(@Nullable d_2 mData) {
        // Index 0 must hold a String[]. Indexes 1 and 2 are cast to String, so any other type
        // there throws ClassCastException. Index 3 is used only if it is a
        // PermissionEventReporter.
        if (mData == null) {
            throw new IllegalArgumentException("data can NOT be null");
        }

        if (mData.c(0) instanceof String[]) {
            permissions = (String[]) mData.c(0);
        } else {
            throw new IllegalArgumentException("data.getData(0) must be String[]");
        }

        contentView.setText((String) mData.c(1));
        titleView.setText((String) mData.c(2));
        // If index 3 is not a reporter, the field keeps its current value, which is null after any
        // earlier hide because onHidden clears it.
        if (mData.c(3) instanceof PermissionEventReporter) {
            reporter = (PermissionEventReporter) mData.c(3);
        }
    }

    @Override
    public final void initViews() {
        contentView = view.findViewById(R.id.content);
        positiveButton = view.findViewById(com.ikeyboard.theme.pink.roses.R.id.positive_button);
        negativeButton = view.findViewById(com.ikeyboard.theme.pink.roses.R.id.negative_button);
        titleView = view.findViewById(androidx.media.R.id.title);
        positiveButton.setTextColor(LatinIME.instance.getResources().getColor(com.ikeyboard.theme.pink.roses.R.color.accent_color));
        negativeButton.setTextColor(LatinIME.instance.getResources().getColor(com.ikeyboard.theme.pink.roses.R.color.accent_color));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        interactive = false;
    }

    @Override
    public final void onAttached(ViewGroup rootView) {
        // Runs after bindData inside showInternal, so the reporter set there is the one told about
        // the show.
        if (reporter != null) {
            reporter.reportShow(rootView.getContext());
        }
    }


    @Override
    public final void onHidden() {
        reporter = null;
    }

    @Override
    public final int getLayoutId() {
        return com.ikeyboard.theme.pink.roses.R.layout.view_popup_permission_request;
    }

    @Override
    public final void onClick(View v) {
        if (v == positiveButton) {
            Context context = v.getContext();
            Intent intent = new Intent(context, PermissionRequestActivity.class);
            intent.putExtra("permissions", permissions);
            // NEW_TASK is needed to start an activity from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_reporter", reporter);
            v.getContext().startActivity(intent);
            // Reporting happens before hide, because hide calls onHidden, which clears reporter.
            if (reporter != null) {
                reporter.reportConfirm(v.getContext());
            }
        } else if (v == negativeButton) {
            if (reporter != null) {
                reporter.reportCancel(v.getContext());
            }
        } else {
            return;
        }
        hide();
    }

    @Override
    public final void onDetach() {
    }
}
