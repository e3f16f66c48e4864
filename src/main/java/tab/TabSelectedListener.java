/*
 * Keeps the selected tab's title bold and every other title normal as TabLayout reports selection
 * changes, and installs the text colour list on the layout once, at construction. Selection and
 * unselection both go through one recursive walk over the tab's view, so colour changes come from
 * the layout's own state while this class handles only the font weight.
 */
package tab;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/** Colours the tabs and shows the selected tab's title in bold. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;

    public TabSelectedListener(TabLayout tabLayout, ColorStateList colors) {
        this.tabLayout = tabLayout;
        // The layout switches colours by selected state by itself, so the callbacks below only
        // need to set the weight.
        tabLayout.setTabTextColors(colors);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setBold(tab.view, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setBold(tab.view, false);
    }

    /**
     * A reselected tab is already bold, so nothing changes.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The title sits somewhere in the tab's view tree, so the walk goes depth-first and sets the
     * weight on every TextView it reaches. A null view matches neither branch and is skipped.
     */
    private static void setBold(View view, boolean bold) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setBold(group.getChildAt(i), bold);
            }
        }
    }
}
