/*
 * Hosts a tabbed screen of downloaded content. setupViews builds seven pages into one list, hands
 * that list to a FragmentsAdapter on the ViewPager2 and links the tab layout through a
 * TabLayoutMediator. A page-change callback records the selected page as currentFragment and logs
 * a show event named by getPageName. updateEditMode switches the title text between its done and
 * edit labels, passes the mode to the current page, or delete mode to the wallpaper page, and
 * locks swiping and tab scrolling while editing. onStop always returns the screen to non-edit
 * mode.
 */
package app.mydownload.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseBindingFragment;

import com.google.android.exoplayer2.ui.j_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.widget.CustomTabLayout;

import zallerio.ui.ZalleRioManageFragment;

import app.ui.layout.TabPagerBinding;

import java.util.ArrayList;

import app.ui.callback.DispatchingCallback;

import app.ui.settings.LocalStickerFragment;
import local.StickerFragment;
import app.ui.settings.ThemeLocalFragment;

import base.BasePageFragment;

import sound.SoundManageFragment;

import tab.TabSelectedListener;
import tab.TabStyle;

import download.DownloadPageFragment;

import ui.wallpaper.manager.WallpaperManagementFragment;

public final class MyDownloadFragment extends BaseBindingFragment {

    public static final Companion Companion = new Companion();

    /**
     * Pages in tab order; the adapter holds this same list, so pager position i and
     * fragments.get(i) are always the same fragment.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Cleared in onStop alongside the reset of the UI to non-edit mode.
     */
    public boolean editing;
    public FragmentsAdapter fragmentPagerAdapter;
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Page that receives setEditMode; null while the selected page is not a BasePageFragment, in
     * which case updateEditMode skips the call.
     */
    public BasePageFragment currentFragment;

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            MyDownloadFragment myDownloadFragment = MyDownloadFragment.this;
            // The pager position indexes straight into fragments, which holds because the adapter
            // serves this same list.
            Fragment fragment = myDownloadFragment.fragments.get(position);
            myDownloadFragment.currentFragment = fragment instanceof BasePageFragment ? (BasePageFragment) fragment : null;
            String pageName = MyDownloadFragment.this.getPageName();
            // getPageName returns null for unnamed pages, and for a null currentFragment, so those
            // selections log nothing.
            if (!TextUtils.isEmpty(pageName)) {
                MyDownloadFragment.this.getContext();
                EventLogger.logEvent("download_page", pageName, "show", null);
            }
        }
    };

    public static final class Companion {
    }

    /**
     * The first matching instanceof wins. Example: a StickerFragment page gives "sticker", a
     * DownloadPageFragment page gives "textface", and a null currentFragment gives null, because
     * instanceof is false for null.
     */
    public final String getPageName() {
        BasePageFragment basePageFragment = this.currentFragment;
        return basePageFragment instanceof ThemeLocalFragment ? "theme" : basePageFragment instanceof StickerFragment ? "sticker" : basePageFragment instanceof LocalStickerFragment ? "diy" : basePageFragment instanceof ZalleRioManageFragment ? "zallerio" : basePageFragment instanceof SoundManageFragment ? "sound" : basePageFragment instanceof DownloadPageFragment ? "textface" : null;
    }

    /**
     * Both branches run the same steps with opposite values. Only the current page is told about
     * the mode, so turning off pager swiping and tab scrolling keeps the user on that page until
     * edit mode ends.
     */
    public final void updateEditMode(boolean editMode) {
        String string;
        int colorRes;
        TabPagerBinding tabPagerBinding;
        if (editMode) {
            string = getResources().getString(R.string.menu_done);
            colorRes = R.color.actionMenuTextColor;
            BasePageFragment basePageFragment = this.currentFragment;
            if (basePageFragment != null) {
                basePageFragment.setEditMode(true);
            }
            tabPagerBinding = (TabPagerBinding) this.binding;
            setWallpaperDeleteMode(tabPagerBinding, true);
            tabPagerBinding.viewPager.setUserInputEnabled(false);
            tabPagerBinding.tabLayout.setScroll(false);
        } else {
            string = getString(R.string.menu_edit);
            colorRes = R.color.my_download_edit_text_color;
            BasePageFragment basePageFragment2 = this.currentFragment;
            if (basePageFragment2 != null) {
                basePageFragment2.setEditMode(false);
            }
            tabPagerBinding = (TabPagerBinding) this.binding;
            setWallpaperDeleteMode(tabPagerBinding, false);
            tabPagerBinding.viewPager.setUserInputEnabled(true);
            tabPagerBinding.tabLayout.setScroll(true);
        }
        tabPagerBinding.titleText.setText(string);
        // requireActivity throws IllegalStateException if the fragment is detached, so this must
        // run while the fragment is attached, as it is in onStop.
        tabPagerBinding.titleText.setTextColor(ContextCompat.getColor(requireActivity(), colorRes));
    }

    /** The wallpaper page is no BasePageFragment; edit mode reaches it as delete mode. */
    private void setWallpaperDeleteMode(TabPagerBinding tabPagerBinding, boolean enabled) {
        int position = tabPagerBinding.viewPager.getCurrentItem();
        // The bounds check covers a position outside the list. Before setupViews fills the pages
        // the list is empty, so position 0 fails 0 < 0 and nothing is called.
        if (position < this.fragments.size() && this.fragments.get(position) instanceof WallpaperManagementFragment) {
            ((WallpaperManagementFragment) this.fragments.get(position)).setDeleteMode(enabled);
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View viewInflate = inflater.inflate(R.layout.my_fragment, container, false);
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that is absent. For example, if tabLayout is missing, the message carries the
        // resource name of R.id.tabLayout.
        int missingId = R.id.editContent;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.editContent);
        if (appCompatTextView != null) {
            missingId = R.id.tabLayout;
            CustomTabLayout customTabLayout = (CustomTabLayout) ViewBindings.findChildViewById(viewInflate, R.id.tabLayout);
            if (customTabLayout != null) {
                missingId = R.id.toolbar_title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.toolbar_title);
                if (appCompatTextView2 != null) {
                    missingId = R.id.viewPager2;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(viewInflate, R.id.viewPager2);
                    if (viewPager2 != null) {
                        // The root is cast to LinearLayout, so the layout's root element must be
                        // one.
                        return new TabPagerBinding((LinearLayout) viewInflate, appCompatTextView, customTabLayout, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.editing = false;
        // Each stop leaves edit mode: the title shows the edit label again, the pager can be
        // swiped and the current page is told false. This needs binding to still be set at onStop.
        updateEditMode(false);
    }

    @Override
    public void setupViews() {
        TabPagerBinding tabPagerBinding;
        ((TabPagerBinding) this.binding).titleText.setOnClickListener(new j_2(this, 1));
        ThemeLocalFragment themeLocalFragment = new ThemeLocalFragment();
        StickerFragment stickerFragment = new StickerFragment();
        Bundle bundle = new Bundle();
        // The sticker page receives its source type through arguments, set before it joins the
        // list.
        bundle.putInt("extra_source_type", 2);
        stickerFragment.setArguments(bundle);
        stickerFragment.setEditMode(false);
        // Clearing first keeps exactly seven pages in the list if setupViews runs more than once.
        this.fragments.clear();
        this.fragments.add(themeLocalFragment);
        Bundle bundle2 = new Bundle();
        Fragment wallpaperManagementFragment = new WallpaperManagementFragment();
        wallpaperManagementFragment.setArguments(bundle2);
        this.fragments.add(wallpaperManagementFragment);
        this.fragments.add(new LocalStickerFragment());
        this.fragments.add(stickerFragment);
        this.fragments.add(new ZalleRioManageFragment());
        this.fragments.add(new SoundManageFragment());
        this.fragments.add(new DownloadPageFragment());
        // Matches the pager's initial position 0, because no page-change callback has fired yet.
        this.currentFragment = themeLocalFragment;
        this.fragmentPagerAdapter = new FragmentsAdapter(this, this.fragments);
        tabPagerBinding = (TabPagerBinding) this.binding;
        ViewPager2 viewPager2 = tabPagerBinding.viewPager;
        viewPager2.setAdapter(this.fragmentPagerAdapter);
        tabPagerBinding = (TabPagerBinding) this.binding;
        CustomTabLayout customTabLayout = tabPagerBinding.tabLayout;
        tabPagerBinding = (TabPagerBinding) this.binding;
        // The mediator takes tab titles from the callback. It is built after the adapter is set on
        // the pager.
        this.tabLayoutMediator = new TabLayoutMediator(customTabLayout, tabPagerBinding.viewPager, new DispatchingCallback(this, 14));
        tabPagerBinding = (TabPagerBinding) this.binding;
        TabLayout tabLayout = tabPagerBinding.tabLayout;
        tabPagerBinding = (TabPagerBinding) this.binding;
        CustomTabLayout customTabLayout2 = tabPagerBinding.tabLayout;
        // A second listener restyles tabs when they are selected, using the colours from TabStyle.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(customTabLayout2, TabStyle.colors()));
        // attach needs the pager to already have its adapter, or it throws IllegalStateException.
        // The adapter was set above.
        this.tabLayoutMediator.attach();
        tabPagerBinding = (TabPagerBinding) this.binding;
        // Registered last, so every selection it reports indexes into a list that is already
        // filled.
        tabPagerBinding.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
    }
}
