/*
 * Drives the My downloads screen both as a tab of the main activity and as its own activity. It
 * checks the order of the seven page titles, applying an installed theme from the themes page, the
 * edit-mode toggle, the DIY page's expandable group, and opening straight onto the last page. The
 * main-activity tests store the agreement flag first, open the tab with the myAppIV button, then
 * idle the main looper until the page's adapter has data. Rows are found by measuring and laying
 * out each list by hand, then clicked directly.
 */
package app.mydownload.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.ui.layout.TabPagerBinding;
import app.ui.settings.LocalStickerFragment;
import app.ui.settings.ThemeLocalFragment;
import com.bralerix.model.CustomTheme2;
import com.bralerix.ui.MyDownloadsActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadFragmentTest {

    /**
     * Tab 3 of the main screen: the seven pages in order; the themes page lists the installed
     * themes and a tap applies one through the setup screen; the title toggles edit mode, which
     * leaving the screen drops.
     */
    @Test
    public void pagesThemesAndEditMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The agreement flag is stored before the activity is built, so it is already in place
        // when setup runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The myAppIV button switches the main screen to this tab, and idling lets its fragments
        // attach.
        main.findViewById(R.id.myAppIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyDownloadFragment my = main.myFragment;
        ThemeLocalFragment themes = (ThemeLocalFragment) my.fragments.get(0);
        // Waits up to 300 rounds of 10 ms for the adapter to exist and for its group at index 2 to
        // hold installed themes.
        for (int i = 0; i < 300 && (themes.themeAdapter == null || themes.themeAdapter.groups.get(2).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        TabPagerBinding binding = (TabPagerBinding) my.binding;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            titles.add(binding.tabLayout.getTabAt(i).getText().toString());
        }
        // Seven tabs in a fixed order, each compared with its string resource rather than literal
        // text.
        assertEquals(7, titles.size());
        assertEquals(main.getString(R.string.title_theme), titles.get(0));
        assertEquals(main.getString(R.string.wallpaper_text), titles.get(1));
        assertEquals(main.getString(R.string.group_name_custom), titles.get(2));
        assertEquals(main.getString(R.string.title_sticker_store), titles.get(3));
        assertEquals(main.getString(R.string.title_zallerio), titles.get(4));
        assertEquals(main.getString(R.string.title_sound), titles.get(5));
        assertEquals(main.getString(R.string.title_emotion), titles.get(6));

        // The first theme in that group is the one the test applies.
        Theme2 installed = themes.themeAdapter.groups.get(2).get(0);
        RecyclerView list = themes.recyclerView;
        // An exact 1080 by 1920 frame lets the list bind its rows; without a layout it has no
        // children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row is picked by matching its text to the theme's name, so its position in the
            // list does not matter.
            if (child instanceof TextView && installed.getName().equals(((TextView) child).getText().toString())) {
                row = (TextView) child;
            }
        }
        assertNotNull(row);
        row.performClick();
        // A tap starts the setup screen and also makes this exact object the current theme in the
        // shared manager.
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertSame(installed, ThemeManager.Holder.INSTANCE.getCurrentTheme(main));

        // The title acts as the edit toggle. Its text becomes menu_done, the themes page enters
        // edit mode, and swiping between pages is switched off.
        binding.titleText.performClick();
        assertEquals(main.getString(R.string.menu_done), binding.titleText.getText().toString());
        assertTrue(themes.editMode);
        assertFalse(binding.viewPager.isUserInputEnabled());

        // Pausing and stopping the activity ends edit mode and puts the title back to menu_edit.
        controller.pause().stop();
        assertEquals(main.getString(R.string.menu_edit), binding.titleText.getText().toString());
        assertFalse(themes.editMode);
    }

    /**
     * A saved DIY theme shows on the DIY page under its header, which starts expanded; a tap on the
     * theme makes it the current one, a tap on the header folds the group.
     */
    @Test
    public void diyPageStartsExpandedAndHeaderFoldsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        // The DIY theme is saved before the activity starts, so the DIY page finds it on its first
        // load.
        ThemeManager.Holder.INSTANCE.createPreinstalledTheme(new CustomTheme2());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myAppIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabPagerBinding) main.myFragment.binding).tabLayout.getTabAt(2).select();
        LocalStickerFragment diy = (LocalStickerFragment) main.myFragment.fragments.get(2);
        LocalServer.await(() -> diy.expandableAdapter != null && !diy.expandableAdapter.groups.get(0).isEmpty());
        RecyclerView list = diy.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Two children, the group header and the one saved theme under it, show that the group
        // starts expanded.
        assertEquals(2, list.getChildCount());
        Theme2 saved = diy.expandableAdapter.groups.get(0).get(0);
        // Child 1 is the theme row, and a click on it makes that theme current.
        list.getChildAt(1).performClick();
        assertSame(saved, ThemeManager.Holder.INSTANCE.getCurrentTheme(main));

        View header = list.getChildAt(0);
        // The header is tapped by sending a down and then an up event through the list's touch
        // dispatch. Both land 10 pixels inside its top-left corner, 50 ms apart.
        float x = header.getLeft() + 10, y = header.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // After the tap, idling and a second layout drop the folded theme row, leaving only the
        // header.
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
    }

    /** Opened for text faces (as the keyboard opens it), My downloads starts on that page. */
    @Test
    public void opensOnTextFacesPage() {
        // The "emoticon" argument should select the last page; with seven pages that is index 6.
        Intent intent = MyDownloadsActivity.newIntent(RuntimeEnvironment.getApplication(), "emoticon");
        MyDownloadsActivity activity = Robolectric.buildActivity(MyDownloadsActivity.class, intent).setup().get();
        MyDownloadFragment my = (MyDownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("MyFragment");
        assertEquals(my.fragments.size() - 1, ((TabPagerBinding) my.binding).viewPager.getCurrentItem());
    }
}
