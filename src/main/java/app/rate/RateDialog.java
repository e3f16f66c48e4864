/*
 * Shows a one-time five-star rating dialog and reports its use to analytics. show() gates on a
 * stored flag and network access, then showDialog() inflates the layout, wires one shared
 * StarClickListener to the stars, OK and close views, and a BackKeyListener for the back key. The
 * listeners read and write the public fields here (rating, source, the views and callback), so
 * those fields are the state shared between this class and its listeners. setRating() keeps the
 * stars and the OK button in step with the chosen rating.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.EventLogger;

import analytics.Analytics;

import prefs.WallpaperDetailViewModel;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;

import util.TextUtils2;

public final class RateDialog {
    /**
     * Replaced on each showDialog() call, after any earlier dialog is dismissed.
     */
    public Dialog dialog;
    public SharedPreferences preferences;
    public RateCallback callback;
    public View rootLayout;
    public TextView titleView, okButton;
    public View ratingStarLayout;
    public ImageView[] stars;
    /**
     * Set to "gp" or "email" by StarClickListener and read by logClose(); still null if the dialog
     * is closed before either path is taken.
     */
    public String source;
    /**
     * Kept within 0..stars.length by setRating(); 0 means no star is chosen.
     */
    public int rating;

    public RateDialog(@NonNull Context context) {
        this.preferences = WallpaperDetailViewModel.getPreferences(context);
    }

    public final boolean show(Context context, RateCallback callback) {
        if (shouldShow()) {
            showDialog(context, callback);
            // The flag is written after showing, so every later shouldShow() returns false and the
            // dialog appears at most once for these preferences.
            preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
            Analytics.reportEvent(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        }
        return false;
    }

    public final boolean shouldShow() {
        // Both must hold: the shown flag was never set and a network connection is present.
        return !preferences.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false)
                && TextUtils2.isNetworkAvailable(App.getContext());
    }

    public final void showDialog(Context context, RateCallback callback) {
        // Dismissing the earlier dialog keeps two rate dialogs from stacking when showDialog()
        // runs again.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.callback = callback;

        this.dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install_new, null);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new BackKeyListener(this));

        rootLayout = view.findViewById(R.id.root_layout);
        titleView = view.findViewById(R.id.rate_title);
        ratingStarLayout = view.findViewById(R.id.rating_star_layout);
        okButton = view.findViewById(R.id.btn_ok);

        stars = new ImageView[5];
        stars[0] = view.findViewById(R.id.rating_star1);
        stars[1] = view.findViewById(R.id.rating_star2);
        stars[2] = view.findViewById(R.id.rating_star3);
        stars[3] = view.findViewById(R.id.rating_star4);
        stars[4] = view.findViewById(R.id.rating_star5);

        // One listener instance serves the stars, OK and close views, switching on the clicked
        // view's id.
        StarClickListener clickListener = new StarClickListener(this);
        okButton.setOnClickListener(clickListener);
        view.findViewById(R.id.ic_delete).setOnClickListener(clickListener);
        for (ImageView star : stars) {
            star.setOnClickListener(clickListener);
        }
        // Starts with no star selected, which also disables OK until a star is tapped.
        setRating(0);

        dialog = dialog;
        // Outside taps cannot cancel; the back key still can, which fires the cancel listener
        // below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Analytics.reportEvent(App.getContext(), "theme_rate_dialog", "canceled");
            }
        });
        dialog.show();
    }

    public static void logStarClick(RateDialog rateDialog) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("star", String.valueOf(rateDialog.rating));
        Analytics.reportEvent(App.getContext(), "theme_rate_dialog", "star_click", params);
    }

    public static void logClose(RateDialog rateDialog) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        // The star layout is hidden once the dialog moves to the feedback stage, so its visibility
        // tells which stage was closed.
        params.put("back_dialog", rateDialog.ratingStarLayout.getVisibility() == View.VISIBLE ? "rate" : "feedback");
        Analytics.reportEvent(App.getContext(), "theme_rate_dialog", "close_back_click", params);

        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("source", rateDialog.source);
        Analytics.reportEvent(App.getContext(), "themeapk_homepage", "show", eventParams);
        Analytics.reportEvent(App.getContext(), "main_page", "apply_page_show", eventParams);
    }

    public final void setRating(int rating) {
        // OK is enabled from the raw argument, before clamping: setRating(-1) disables it,
        // setRating(9) enables it.
        if (okButton != null) {
            okButton.setEnabled(rating > 0);
        }

        // Before showDialog() builds the stars there is nothing to select, and rating stays
        // unchanged.
        if (stars == null || stars.length == 0) {
            return;
        }
        int count = stars.length;
        // Clamps to 0..count; with five stars, 7 becomes 5 and -2 becomes 0.
        rating = rating < 0 ? 0 : (rating > count ? count : rating);
        for (int i = 0; i < count; i++) {
            // Stars below the rating index are selected: rating 3 selects indices 0, 1 and 2 and
            // clears 3 and 4.
            stars[i].setSelected(i < rating);
        }
        this.rating = rating;
    }
}
