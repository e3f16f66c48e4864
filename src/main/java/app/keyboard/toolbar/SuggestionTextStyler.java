/*
 * Styles suggestion text views: data is a list of view ids, and each named TextView gets the
 * theme's colorSuggested colour, the suggestion text size and one shared SuggestionTouchListener.
 */
package app.keyboard.toolbar;

import android.util.TypedValue;
import android.widget.TextView;

import app.keyboard.theme.ThemeManager;
import com.ikeyboard.theme.pink.roses.R;

import presenter.ViewEntry;

import java.util.ArrayList;

public final class SuggestionTextStyler extends ViewEntry {
    public SuggestionTouchListener touchListener = new SuggestionTouchListener();

    @Override
    public final void onBindData(Object data) {
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX and not scaled
        // a second time.
        float size = parentView.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size);
        int color = ThemeManager.Holder.instance.getIntOrDefault("colorSuggested", 0);
        for (Integer id : (ArrayList<Integer>) data) {
            TextView textView = (TextView) holder.findHolder(id).targetView;
            textView.setTextColor(color);
            textView.setOnTouchListener(touchListener);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public final void onUnbind() {
    }
}
