/*
 * Forwards each page selection of a ViewPager to the DetailActivity held in activity by calling
 * its onPageChanged with the new page index; the other page-change callbacks keep their empty
 * defaults.
 */
package app.detail;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.detail.DetailActivity;

public final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DetailActivity activity;

    public DetailPageChangeListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i10) {
        this.activity.onPageChanged(i10);
    }
}
