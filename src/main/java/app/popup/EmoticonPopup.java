/*
 * A two-button popup about emoticons. Confirming hides the input window, switches the floating
 * board to the menu board, logs an "ok" click, turns off the emoticon red-dot preference, and
 * opens EntryActivity at the sticker store text-face page. Cancelling only logs a "cancel" click.
 * Either button then hides the popup; data passed to bindData is ignored.
 */
package app.popup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.facebook.appevents.d_2;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ui.entry.EntryActivity;

import board.BoardType;

import util.Prefs;

import appcontext.AppContextHolder;

import floating.FloatSettings;

public final class EmoticonPopup extends BasePopup implements View.OnClickListener {

    public TextView positiveButton;
    public TextView negativeButton;

    @Override
    public final void bindData(@Nullable d_2 data) {
    }

    @Override
    public final void initViews() {
        // Runs once, after BasePopup has inflated view, so both buttons exist in the layout by
        // this point.
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        positiveButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
        negativeButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // Makes isCancelable return false for this popup.
        interactive = false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_popup_emoticon;
    }

    @Override
    public final void onClick(View v) {
        if (v == positiveButton) {
            // Relies on LatinIME.instance being set, as initViews does for the button colors.
            LatinIME.instance.hideWindow();
            FloatSettings.showBoard(BoardType.BOARD_MENU);
            EventLogger.EventParams eventParams = new EventLogger.EventParams();
            eventParams.put("type", "ok");
            AppContextHolder.getInstance().getContext();
            EventLogger.logEvent("keyboard_emoticon_pop", "click", "event", eventParams);
            Prefs.putBoolean("display_reddot_emoticon", false);
            Intent intent = EntryActivity.newIntent(v.getContext(),"sticker_store_textface");
            // NEW_TASK lets the activity start from a non-Activity context; CLEAR_TOP makes an
            // EntryActivity already in the task come to the front, closing the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_third_emoticon",true);
            v.getContext().startActivity(intent);
        } else if (v == negativeButton) {
            EventLogger.EventParams eventParams = new EventLogger.EventParams();
            eventParams.put("type", "cancel");
            EventLogger.logEvent("keyboard_emoticon_pop", "click", "event", eventParams);
        } else {
            // Clicks from any other view leave the popup open.
            return;
        }
        hide();
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttached(ViewGroup rootView) {
    }
}
