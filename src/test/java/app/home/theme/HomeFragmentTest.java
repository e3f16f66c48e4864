/*
 * Drives the main activity's keyboard home tab against the local server rule. It covers the
 * category tabs it loads, the header keyboard preview, the first tab's items and grid spans,
 * paging that stops at the end, and the screens each tap starts. Every asynchronous step is waited
 * on with LocalServer.await, then read straight from fragment, view-model and adapter fields. The
 * apply button is pressed twice, before and after the keyboard is enabled and made default, to
 * cover both routes it takes.
 */
package app.home.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;

import databinding.FragmentKeyboardHomeBinding;
import databinding.FragmentThemeHomeBinding;

import preview.ThemePageViewHolder;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The rule serves the data the home tabs load, and JUnit applies it only as a public field.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /** Tab 0 of the main screen: category tabs, a tab's grid with its ad row, card, apply and DIY buttons. */
    @Test
    public void tabsGridAndButtonsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = activity.keyboardHomeFragment;
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) home.binding;
        // Tabs come from a server answer, so the test waits for two of them instead of reading
        // right after setup.
        LocalServer.await(() -> binding.tabLayout.getTabCount() == 2);
        assertEquals("Popular", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Fresh", binding.tabLayout.getTabAt(1).getText().toString());
        // The header preview wears the current (default) theme: its key letters show, not transparent.
        KeyboardView preview = binding.KeyboardContainer.findViewById(R.id.keyboardView);
        assertEquals(activity.getPackageName(), binding.KeyboardContainer.theme.packageName);
        // An alpha of 255 means the key text paint is fully opaque.
        assertEquals(255, Color.alpha(preview.textPaint.getColor()));

        // ViewPager2's FragmentStateAdapter tags its page fragments "f" plus the item id, so "f0"
        // is the first category tab.
        ThemeHomeFragment tab = (ThemeHomeFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        // (a load-more the laid-out grid starts adds a loading row until the server answers)
        LocalServer.await(() -> tab.getViewModel().getItemsLiveData().getValue() != null && !tab.getViewModel().isLoadingMore);
        List<Item> items = tab.getViewModel().getItemsLiveData().getValue();
        assertEquals("rose_pink", ((ThemePageItem) items.get(0)).getPageItem().getKey());
        assertEquals("night_rose", ((ThemePageItem) items.get(1)).getPageItem().getKey());
        // Two themes and then an ad: the third item is the native ad row, and nothing follows it.
        assertTrue(items.get(2) instanceof NativeAdItem);
        assertEquals(3, items.size());
        FragmentThemeHomeBinding grid = (FragmentThemeHomeBinding) tab.binding;
        GridLayoutManager layout = (GridLayoutManager) grid.recyclerList.getLayoutManager();
        // Theme cards take one span each, while the ad row at position 2 takes two.
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(2));

        // Measure with zero specs is unspecified size. A manual layout then gives the grid a 720
        // by 1280 frame, so its rows exist and it can scroll.
        grid.recyclerList.measure(0, 0);
        grid.recyclerList.layout(0, 0, 720, 1280);
        // Laid out to its end, the grid asks for the next page; the server has none, so paging stops.
        grid.recyclerList.scrollBy(0, 10);
        LocalServer.await(() -> !tab.getViewModel().hasMore && !tab.getViewModel().isLoadingMore);
        // A load-more that finds nothing leaves the adapter showing exactly the first page's
        // items.
        assertEquals(items, tab.adapter.items);
        ((ThemePageViewHolder) grid.recyclerList.findViewHolderForAdapterPosition(0)).binding.previewIV.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("rose_pink", ((com.bralerix.model.app.Item) detail.getParcelableExtra("key_item")).key);

        // While the keyboard is not yet enabled, apply sends the user to the setup screen.
        binding.applyV.performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Context context = activity.getApplicationContext();
        // Enabling the app's input method and making it the default changes where apply leads: the
        // second press opens the try-out screen instead.
        ShadowInputMethodManager manager =
                shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                context.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        binding.applyV.performClick();
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The floating DIY button opens TortaRenActivity.
        binding.diyFloatAction.performClick();
        assertEquals(TortaRenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
