/*
 * Drives the sticker store's emoticon page in Robolectric. A built-in pack is marked through
 * EmoticonStore, so its row shows Add. Tapping Add opens the pack's detail screen, and the detail
 * screen's Add takes the pack out of that list and then opens the try-out keyboard. After
 * MainActivity resumes, the row reads Added. The RecyclerView is measured and laid out by hand
 * before each lookup, because Robolectric does no real layout pass and its view holders would
 * otherwise be missing.
 */
package com.bralerix.emoticon.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.emoticon.EmoticonStoreFragment;
import appcontext.AppContextHolder;
import emoticonstore.EmoticonStore;
import holders.StickerHolder;
import sticker.StickerStoreFragment;

@RunWith(RobolectricTestRunner.class)
public class EmoticonContentActivityTest {

    /** A built-in pack removed from the keyboard shows Add on the emoticon page; its detail adds it back. */
    @Test
    public void removedPackIsAddedBackFromItsDetail() throws Exception {
        // EmoticonStore and the pages read from the app context holder, so it has to be set up
        // before the first store call.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        String sad = RuntimeEnvironment.getApplication().getString(R.string.gif_sad);
        // Stores the pack's upper-cased title in the list kept under the true flag. The emoticon
        // row reads Add for this pack, and the detail screen's Add is later expected to take it
        // back out.
        EmoticonStore.addToList(sad.toUpperCase(), true);

        // The EMOTICONS extra opens the store on its emoticons page, which the ViewPager2 check
        // below confirms.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EMOTICONS", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start).setup();
        // Runs posted work such as fragment transactions and adapter loads, so that the pages
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        StickerStoreFragment store = main.get().stickerStoreFragment;
        EmoticonStoreFragment page = (EmoticonStoreFragment) store.pages.get(store.emoticonsPage);
        RecyclerView list = (RecyclerView) page.requireView();
        // Exact 1080x1920 specs give the list a real size. Without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(store.emoticonsPage, ((ViewPager2) store.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        // The test expects the sad pack at adapter position 2.
        StickerHolder row = (StickerHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(sad, row.titleText.getText().toString());
        assertEquals("Add", row.actionButton.getText().toString());
        // On the store page, Add does not change the list itself. It only starts the detail
        // activity, which the next lines pick up.
        row.actionButton.performClick();

        // The start is recorded on the application shadow, because the row's click starts the
        // detail screen through a context other than the activity.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmoticonContentActivity activity = Robolectric.buildActivity(EmoticonContentActivity.class, detail).setup().get();
        assertTrue(activity.binding.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals("Add", activity.binding.downloadButton.getText().toString());
        activity.binding.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pack's title is gone from the list once the detail screen's Add has run.
        assertFalse(EmoticonStore.getList(true).contains(sad.toUpperCase()));
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The pause/resume cycle makes the page re-read the store. A second layout then rebinds
        // row 2, which now reads Added.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Added", ((StickerHolder) list.findViewHolderForAdapterPosition(2)).actionButton.getText().toString());
    }
}
