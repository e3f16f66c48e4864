/*
 * Builds the input board as a vertical stack: a toolbar strip, a suggestion strip of the same
 * height that takes its place, and the key view filling the rest. Toolbar entries are inflated
 * from one layout, tinted, attached and kept in a list so onDestroy can unbind them. Candidates
 * swaps between the two strips, and the one-hand and normal layouts change only the key view's
 * width.
 */
package boardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.keyboard.toolbar.ClipboardEntry;
import app.keyboard.toolbar.FixedEntry;
import app.keyboard.toolbar.HideKeyboardEntry;
import app.keyboard.toolbar.StickerEntry;
import app.keyboard.toolbar.SuggestionCloseEntry;
import app.keyboard.toolbar.SuggestionTextStyler;
import app.keyboard.toolbar.ToolbarVisibilityEntry;
import app.suggest.ChoiceData;
import app.tracking.WordSuggester;

import ce.Screen;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.pink.roses.R;

import entries.BaseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The input board: the toolbar (or the suggestion strip over it) and the key view. It stays cached
 * while other boards show.
 */
public final class BoardView extends Screen {
    public final List<BaseEntry> entries = new ArrayList<>();
    public LinearLayout toolbar;
    public KeyboardView keyboardView;
    public Candidates candidates;

    @Override
    public View createView(ViewGroup container) {
        Context context = container.getContext();
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(LinearLayout.VERTICAL);
        // Without a theme or a background, the board gets no background of its own.
        Theme2 theme = ThemeManager.Holder.instance.resolveTheme(context);
        Drawable background = theme == null ? null : theme.loadBackground();
        if (background != null) {
            board.setBackground(background);
        }
        // 44 dp in pixels, rounded; at density 2.75 this is 121.
        int stripHeight = Math.round(44 * context.getResources().getDisplayMetrics().density);

        // Must be set before addEntry, which inflates into it and adds to it.
        toolbar = new LinearLayout(context);
        board.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight));
        // Only the sticker entry gets its own model; the others get an empty one in addEntry.
        addEntry(new StickerEntry(), android.R.drawable.ic_menu_gallery, new EntryModel("sym_keyboard_smiley_normal", false));
        addEntry(new ClipboardEntry(), android.R.drawable.ic_menu_agenda, null);
        addEntry(new FixedEntry(), android.R.drawable.ic_menu_sort_by_size, null);
        addEntry(new ToolbarVisibilityEntry(), android.R.drawable.ic_btn_speak_now, null);
        addEntry(new HideKeyboardEntry(), android.R.drawable.arrow_down_float, null);

        candidates = new Candidates(new LinearLayout(context));
        // Hidden until show puts words in it.
        candidates.view.setVisibility(View.GONE);
        board.addView(candidates.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight));

        keyboardView = new KeyboardView(context, null);
        // The key view takes what the toolbar leaves of a keyboard height set in the resize popup.
        board.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return board;
    }

    private void addEntry(BaseEntry entry, int iconResId, EntryModel model) {
        View entryView = LayoutInflater.from(toolbar.getContext()).inflate(R.layout.kbd_toolbar_entry, toolbar, false);
        ImageView icon = entryView.findViewById(R.id.entryIV);
        icon.setImageResource(iconResId);
        // Every toolbar icon wears the theme's suggestion colour, as the clipboard entry does.
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ThemeManager.Holder.instance.getIntOrDefault("colorSuggested", 0)));
        toolbar.addView(entryView);
        // Attached to its view first, then bound; each entry is kept so onDestroy can unbind it.
        entry.attach(entryView);
        // An entry passed no model gets one with a null name and false.
        entry.onBindData(model != null ? model : new EntryModel(null, false));
        entries.add(entry);
    }

    @Override
    public void onDestroy() {
        for (BaseEntry entry : entries) {
            entry.onUnbind();
        }
        // Cleared so the old entries are never unbound a second time.
        entries.clear();
    }

    @Override
    public int getCacheMode() {
        return 0;
    }

    public void showNormalLayout() {
        // Fills the width again, so the END gravity has no effect.
        setKeyboardWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The keys take four fifths of the width, at the end of the board. */
    public void showOneHandLayout() {
        // Needs a laid-out board: before layout the width is 0 and nothing changes. A 1080 px
        // board gives the keys 864 px.
        if (view != null && view.getWidth() > 0) {
            setKeyboardWidth(view.getWidth() * 4 / 5);
        }
    }

    private void setKeyboardWidth(int width) {
        // Before createView there is no key view, so nothing happens.
        if (keyboardView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardView.getLayoutParams();
        params.width = width;
        params.gravity = android.view.Gravity.END;
        keyboardView.setLayoutParams(params);
    }

    /** The suggestion strip; while it shows, the toolbar is hidden. */
    public final class Candidates {
        public final LinearLayout view;

        public Candidates(LinearLayout view) {
            this.view = view;
        }

        /**
         * Shows the toolbar again, because only one of the two strips shows at a time.
         */
        public void dismiss() {
            view.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }

        /** Shows the words and a close entry; a tapped word is typed and its slot logged. */
        public void show(ChoiceData choices) {
            // Words from an earlier show are cleared first.
            view.removeAllViews();
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < choices.size(); i++) {
                AppCompatTextView word = new AppCompatTextView(view.getContext());
                // Ids are generated so the styler and the touch listeners can find each word.
                word.setId(View.generateViewId());
                word.setGravity(Gravity.CENTER);
                word.setText(choices.get(i));
                // Width 0 with weight 1, so the words share the strip's free width equally.
                view.addView(word, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                ids.add(word.getId());
            }
            SuggestionTextStyler styler = new SuggestionTextStyler();
            styler.attach(view);
            styler.onBindData(ids);
            for (int i = 0; i < ids.size(); i++) {
                // Copied to a final local so each listener logs its own slot; the first word logs
                // 0.
                final int position = i;
                view.findViewById(ids.get(i)).setOnTouchListener((touched, event) -> {
                    // On release, the slot is logged and the strip dismissed; the event still goes
                    // to the styler's listener, whose result is returned.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        WordSuggester.getInstance().logDefaultSuggestClickByType(position);
                        dismiss();
                    }
                    return styler.touchListener.onTouch(touched, event);
                });
            }
            View close = LayoutInflater.from(view.getContext()).inflate(R.layout.kbd_toolbar_entry, view, false);
            ((ImageView) close.findViewById(R.id.entryIV)).setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            // Added after the words, so it sits at the strip's end.
            view.addView(close);
            SuggestionCloseEntry closeEntry = new SuggestionCloseEntry();
            closeEntry.attach(close);
            closeEntry.onBindData(new EntryModel(null, false));
            view.setVisibility(View.VISIBLE);
            // Hidden so the suggestion strip takes the toolbar's place.
            toolbar.setVisibility(View.GONE);
        }
    }
}
