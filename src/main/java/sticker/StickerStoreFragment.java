/*
 * The constructor builds all pages up front. Each page's group name goes into groups and its
 * fragment into pages, at the same index, and the indexes of the first sticker page and of the
 * emoticon, cool fonts and sound pages are saved in fields. inflateBinding checks that both
 * required views exist. setupViews gives pages to a state adapter for the pager and wires the
 * settings button. selectPage posts the page change to the main looper.
 */
package sticker;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import app.emoticon.EmoticonStoreFragment;
import app.ui.layout.ThemePagerBinding;
import app.ui.listeners.ActionClickListener;
import app.ui.settings.PopularStickerFragment;
import app.ui.settings.SetCurrentItemRunnable;
import app.ui.settings.StickerAllFragment;
import app.ui.settings.TrendingStickerFragment;
import app.ui.settings.TabFragmentStateAdapter;
import base.BaseBindingFragment;
import theme.sound.CustomSoundFragment;
import zallerio.ui.ZalleRioListFragment;

/**
 * The main screen's "customize+" tab: a pager over the store pages (stickers: popular, trending
 * and all; emoticons; cool fonts; sounds) under a settings button;
 * the main screen's extras pick a page through selectPage.
 */
public final class StickerStoreFragment extends BaseBindingFragment {
    public static final ThemePagerCompanion companion = new ThemePagerCompanion();

    public final ArrayList<String> groups = new ArrayList<>();
    public final ArrayList<Fragment> pages = new ArrayList<>();
    public ZalleRioListFragment zalleRioFragment;
    public int emoticonsPage;
    public int coolFontsPage;
    public int stickersPage;
    public int soundsPage;

    public static final class ThemePagerCompanion {
    }

    public StickerStoreFragment() {
        // addPage returns the new page's index, so the call order fixes the indexes: popular 0,
        // trending 1, all 2, emoticons 3, cool fonts 4, sounds 5.
        stickersPage = addPage("popular", new PopularStickerFragment());
        addPage("trending", new TrendingStickerFragment());
        addPage("all", new StickerAllFragment());
        emoticonsPage = addPage("emoticons", new EmoticonStoreFragment());
        // The cool fonts fragment is also kept in zalleRioFragment, and it is the same object as
        // entry 4 of pages.
        zalleRioFragment = new ZalleRioListFragment();
        coolFontsPage = addPage("coolfonts", zalleRioFragment);
        soundsPage = addPage("sounds", new CustomSoundFragment());
    }

    private int addPage(String group, Fragment page) {
        groups.add(group);
        pages.add(page);
        // Both lists grow together, so an index into pages also picks out that page's group name.
        return pages.size() - 1;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.sticker_store_fragment, container, false);
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, R.id.viewPager);
        AppCompatImageView appSetting = ViewBindings.findChildViewById(root, R.id.app_setting);
        // A missing child throws at once with the resource name of the missing id. viewPager is
        // named first when both are absent.
        if (viewPager == null || appSetting == null) {
            int id = viewPager == null ? R.id.viewPager : R.id.app_setting;
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // This cast requires the layout's root element to be a LinearLayout.
        return new ThemePagerBinding((LinearLayout) root, viewPager, appSetting);
    }

    /**
     * binding is the object inflateBinding returned, cast back. The settings button gets an
     * ActionClickListener with action code 6.
     */
    @Override
    public void setupViews() {
        ((ThemePagerBinding) binding).viewPager.setAdapter(new TabFragmentStateAdapter(this, pages));
        ((ThemePagerBinding) binding).appSetting.setOnClickListener(new ActionClickListener(this, 6));
    }

    /**
     * Moves the pager to the page once the tab's view is there (the tab may just have been shown).
     */
    public final void selectPage(int page) {
        // Posting to a Handler on the main looper runs the change as a later main-thread message.
        // selectPage can therefore be called from any thread, and it returns before the page
        // moves.
        new Handler(Looper.getMainLooper()).post(new SetCurrentItemRunnable(this, page));
    }
}
