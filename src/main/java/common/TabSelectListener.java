/*
 * Listens to a TabLayout: the constructor sets its text colours, and selection changes scale each
 * tab's view between the two sizes in TabStyles.scaleRange.
 */
package common;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/**
 * Shows the selected category tab in the selected colour and enlarged; the others in the
 * unselected colour at normal size.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final TabLayout tabLayout;

    public TabSelectListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.tabLayout = tabLayout;
        // TabLayout takes the normal colour first, so the pair's second item (unselected) leads
        // and its first (selected) follows.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        scale(tab, TabStyles.scaleRange.getSecond());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        scale(tab, TabStyles.scaleRange.getFirst());
    }

    /**
     * Reselecting leaves the tab at its enlarged scale.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private static void scale(TabLayout.Tab tab, float scale) {
        tab.view.setScaleX(scale);
        tab.view.setScaleY(scale);
    }
}
