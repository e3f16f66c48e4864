/*
 * Builds a vertical layout with a row of three equal-width labels above a frame that holds one
 * tab's page at a time. The tabs list, the names array and the label indexes share one order, so
 * 0, 1 and 2 mean the same tab everywhere. Selecting a tab rebuilds the frame from that tab's
 * createView and moves the selected state across the labels. refresh only passes a data change on
 * to every tab.
 */
package app.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.keyboard.theme.ThemeManager;
import themelist.ThemeListTab;

/**
 * The keyboard's theme board: a strip of three tabs (my themes, DIY themes, recommended) over
 * the page of the selected one. Clicks are logged under the panel's source.
 */
public final class ThemeListPanel {
    public static final int INIT_FLAG = 0;
    public final LinearLayout view;
    public final FrameLayout page;
    public final List<ThemeListTab> tabs = new ArrayList<>();
    public String source = "keyboard_theme";
    /**
     * Starts at -1 so that the constructor's selectTab(0) is not stopped by the same-tab check.
     */
    public int currentTab = -1;
    /** The tab last reported by a tab click (ClipboardPopupClickListener kind 4). */
    public int reportedTab = -1;
    public TabNameProvider tabNames;

    public interface TabNameProvider {
        String getTabName(int tab);
    }

    public ThemeListPanel(Context context, LatinIME ime) {
        ThemeManager manager = ThemeManager.Holder.instance;
        // Added in the same order as the names array below, so the label at index i selects
        // tabs.get(i).
        tabs.add(new MyThemeTab(this, manager.getLocalThemes(), ime));
        tabs.add(new DiyThemeTab(this, manager.customThemes, ime));
        tabs.add(new ThemeRecommendTab(this, manager.popularThemes, ime));
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout strip = new LinearLayout(context);
        int[] names = {R.string.theme_tab_my, R.string.theme_tab_diy, R.string.theme_tab_recommend};
        // Maps a tab index to its label text; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        tabNames = tab -> context.getString(names[tab]);
        for (int i = 0; i < names.length; i++) {
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            // The lambda needs an effectively final copy of i, so each label keeps its own index.
            int index = i;
            label.setOnClickListener(v -> selectTab(index));
            // A width of 0 with weight 1 splits the row equally among the three labels.
            strip.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        view.addView(strip);
        page = new FrameLayout(context);
        view.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        selectTab(0);
    }

    public Context getContext() {
        return view.getContext();
    }

    /**
     * Logs the name as a click event under the owner's current source, so a later change to source
     * changes the label of later events.
     */
    public static void reportClick(ThemeListPanel owner, String name) {
        EventLogger.logEvent(owner.source, name, "click", null);
    }

    public void selectTab(int index) {
        // Selecting the tab already shown does nothing, so its page is not rebuilt.
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        page.removeAllViews();
        page.addView(tabs.get(index).createView(page.getContext()));
        // The label row is child 0 because the constructor adds it before the page frame.
        LinearLayout strip = (LinearLayout) view.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == index);
        }
    }

    /** The theme lists changed: every tab shows them again. */
    public void refresh() {
        for (ThemeListTab tab : tabs) {
            tab.notifyDataSetChanged();
        }
    }
}
