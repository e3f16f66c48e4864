/*
 * One end-to-end Robolectric test. MainActivity opened with the COOLFONTS extra shows the cool
 * fonts page of its sticker store, and the test taps a server font, then adds and applies it in
 * ZalleRioContentActivity. It then starts LatinIME as a service and types through its KeyboardView
 * into an EditText to check that the letters come out in that font. The find helper walks the view
 * tree to reach the keyboard, and ZalleRio's static style is reset afterwards so the font does not
 * carry into later tests.
 */
package com.bralerix.zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;
import sticker.StickerStoreFragment;
import zallerio.ui.ZalleRioListFragment;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioContentActivityTest {
    /**
     * Serves the font list and font data that the cool fonts page loads.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /** The style lives in a static field that outlasts the test's preferences: later tests type plain letters. */
    @After
    public void clearStyle() {
        ZalleRio.sZalleRioStyle = "";
    }

    /** Cool fonts page → a server font's detail → add and apply → the keyboard types in that font. */
    @Test
    public void appliedServerFontIsTypedByTheKeyboard() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("COOLFONTS", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        StickerStoreFragment store = main.stickerStoreFragment;
        ZalleRioListFragment list = store.zalleRioFragment;
        // Polls at most 500 times, idling the main looper and sleeping 10 ms each time (about 5 s
        // in all), until the list's adapter exists and holds fonts.
        for (int i = 0; i < 500 && (list.adapter == null || list.adapter.getFontCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The COOLFONTS extra makes the store open on its cool fonts page.
        assertEquals(store.coolFontsPage, ((ViewPager2) store.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        // Position 1 holds the server font whose preview uses circled letters, and it is the one
        // tapped below.
        assertEquals("ⓐⓑⓒ", list.adapter.fonts.get(1).getPreview());
        RecyclerView recycler = list.recyclerView.recyclerView;
        // A RecyclerView that has not been laid out makes no view holders, so it is given an exact
        // 1080×1920 size and laid out first.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();

        ZalleRioContentActivity activity = Robolectric.buildActivity(ZalleRioContentActivity.class, detail).setup().get();
        activity.binding.downloadAction.performClick();
        // Advances three seconds of simulated time so adding the font completes and the apply
        // button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.binding.applyAction.getVisibility());
        activity.binding.applyAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The keyboard as Android starts it types the letters in the applied font.
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.onCreateInputView();
        EditText editor = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        ((InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        // The KeyboardView is searched for under the rootView reached through the IME's c field.
        KeyboardView keyboard = find(ime.c.rootView);
        // Keys are fed straight to the keyboard's action listener with false as the second
        // argument, in place of touch events.
        keyboard.getActionListener().onHandleKey('h', false);
        keyboard.getActionListener().onHandleKey('i', false);
        assertEquals("ⓗⓘ", editor.getText().toString());
    }

    /**
     * Depth-first search that returns the first KeyboardView found, or null if the tree holds
     * none.
     */
    private static KeyboardView find(View view) {
        if (view instanceof KeyboardView) {
            return (KeyboardView) view;
        }
        // The loop runs only while the view is a ViewGroup, so a leaf view ends the search at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            KeyboardView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
