/*
 * A three-column grid adapter for the keyboard's theme board. Position 0 is always the add cell
 * and position n shows theme n-1, so the item count is one more than the list size. A tap on a
 * theme checks with ThemeManager whether it is installed, applies it, rebinds the rows so the bold
 * marker moves, and refreshes the floating keyboard view if there is one. The three hook methods
 * are empty here; a subclass can override them to react.
 */
package themelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.util.List;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import floating.FloatSettings;
import util.TextUtils2;

/**
 * One page of the keyboard's theme board: an "add" cell, then a cell per theme. A tap on an
 * installed theme applies it and redraws the keys; a tap on one that is not installed is a
 * recommendation.
 */
public class ThemeListTab extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as given. Rows index into it, so any change to it needs notifyDataSetChanged.
     */
    public final List<Theme2> themes;
    public final LatinIME ime;

    public ThemeListTab(List<Theme2> themes, LatinIME ime) {
        this.themes = themes;
        this.ime = ime;
    }

    public void onAddClick() {
    }

    public void onThemeApply(Theme2 theme) {
    }

    public void onRecommendClick() {
    }

    /**
     * Each call makes a new RecyclerView, already wired to this adapter in a three-column grid.
     */
    public RecyclerView createView(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(this);
        return list;
    }

    public void onThemeClick(Theme2 theme) {
        ThemeManager manager = ThemeManager.Holder.instance;
        // A theme that is not installed is never applied; only the recommend hook runs.
        if (!manager.isInstalled(theme.getId())) {
            onRecommendClick();
            return;
        }
        // The theme is applied first, so the rebind reads the new applied state; the keys are
        // redrawn after that.
        manager.apply(theme);
        onThemeApply(theme);
        notifyDataSetChanged();
        // getKeyboardView can return null, and then only the list updates.
        KeyboardView keyboardView = FloatSettings.getKeyboardView();
        if (keyboardView != null) {
            keyboardView.refresh();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are plain TextViews 56 dp high that fill the column width; no layout is inflated.
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TextUtils2.dpToPx(parent.getContext(), 56)));
        return new RecyclerView.ViewHolder(cell) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        // Every bind sets the text, typeface and click listener, because a recycled cell may last
        // have been the add cell or another theme.
        if (position == 0) {
            cell.setText("+");
            cell.setTypeface(Typeface.DEFAULT);
            cell.setOnClickListener(v -> onAddClick());
            return;
        }
        // Shifted by one because position 0 is the add cell, so position 1 shows themes[0].
        Theme2 theme = themes.get(position - 1);
        cell.setText(theme.getName());
        // The applied theme is shown in bold.
        boolean applied = ThemeManager.Holder.instance.isApplied(theme.getId());
        cell.setTypeface(applied ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        cell.setOnClickListener(v -> onThemeClick(theme));
    }

    @Override
    public int getItemCount() {
        // For 5 themes this returns 6.
        return themes.size() + 1;
    }
}
