/*
 * Builds the trailing settings entry of a category bar: a 24-unit settings icon tinted with the
 * theme container color, plus a click handler. A click hides the keyboard window, opens the menu
 * board and launches the downloads screen for themes or emoticons, depending on funType.
 */
package me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import appcontext.AppContextHolder;
import board.BoardType;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.ui.MyDownloadsActivity;
import floating.FloatSettings;
import app.keyboard.theme.ThemeManager;

public final class MoreCategoryHolder extends FunCategoryHolder {

    /**
     * Read at click time, not bind time, so a later change is used by the next click.
     */
    public FunModel.FunType funType;

    @Override
    public final void bindCategory(FunCategoryModel data) {
        Context context = FunViewHelper.getContext();
        final AppCompatImageView categoryIV = new AppCompatImageView(context);
        int size = android.support.v4.media.b.a(24f);
        categoryIV.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        categoryIV.setImageResource(R.drawable.ic_kb_topbar_setting);
        // Wrapping lets DrawableCompat apply the tint, and the tinted drawable then replaces the
        // original on the view.
        Drawable tintDrawable = DrawableCompat.wrap(categoryIV.getDrawable());
        DrawableCompat.setTint(tintDrawable, ThemeManager.instance.getColor("emojiBaseContainerColor"));
        categoryIV.setImageDrawable(tintDrawable);
        // The listener goes on the shared root view rather than on the icon, so the whole tab area
        // reacts and each bind replaces any earlier listener.
        FunViewHelper.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LatinIME ime = LatinIME.instance;
                ime.hideWindow();
                FloatSettings.showBoard(BoardType.BOARD_MENU);
                String type = "theme";
                // Only the emoticon type logs the manage event and opens the emoticon list; every
                // other type, null included, opens themes.
                if (funType == FunModel.FunType.FUN_TYPE_EMOTICON) {
                    type = "emoticon";
                    app.analytics.EventLogger.logEvent("keyboard_textface_manage", "click", "click", null);
                }
                Intent intent = MyDownloadsActivity.newIntent(AppContextHolder.getInstance().getContext(), type);
                // NEW_TASK allows starting an activity from a context that is not an Activity;
                // CLEAR_TOP closes activities above an existing instance in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppContextHolder.getInstance().getContext().startActivity(intent);
            }
        });
        FunViewHelper.addView(categoryIV);
    }

    public MoreCategoryHolder(FunModel.FunType funType) {
        this.funType = funType;
    }

    @Override
    public final void onRecycle() {

    }
}
