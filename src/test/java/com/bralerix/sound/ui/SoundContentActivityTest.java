/*
 * Runs the sound pack flow end to end against a LocalServer rule. The Sounds page loads the
 * server's pack. The detail screen downloads it and sets it as the Default key sound. Both the
 * try-out screen and a freshly created LatinIME keyboard then play its click file through the
 * shared AudioHapticManager sound pool. The test ends by tapping the pack's row to check that it
 * opens the detail screen again. Asynchronous steps are awaited with LocalServer.await, and the
 * lists are laid out by hand before rows are looked up.
 */
package com.bralerix.sound.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import floating.FloatSettings;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.input.AudioHapticManager;
import app.keyboard.Key;
import app.messaging.InputSettings;
import server.LocalServer;
import sound.SoundManager;
import sticker.StickerStoreFragment;
import theme.sound.CustomSoundFragment;

@RunWith(RobolectricTestRunner.class)
public class SoundContentActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /** Sounds page lists the server's pack; its detail downloads it, sets it as the key sound, the try-out screen and the keyboard started afterwards play it, and a tap on it on the Sounds page opens its detail. */
    @Test
    public void downloadedPackBecomesTheKeySound() throws Exception {
        // The manager keeps its sound folder for the process; this test's app has new folders, so the pack is not downloaded yet.
        SoundManager.instance = null;
        // Cleared as well, so no instance from an earlier test carries over into this one.
        AudioHapticManager.instance = null;
        // The SOUNDS extra opens the store on its sounds page, which the ViewPager2 check below
        // confirms.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SOUNDS", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        StickerStoreFragment store = main.stickerStoreFragment;
        CustomSoundFragment page = (CustomSoundFragment) store.pages.get(store.soundsPage);
        // The page loads its list asynchronously from the server, so the test polls until at least
        // one sound is there.
        LocalServer.await(() -> page.sounds != null && !page.sounds.isEmpty());
        Sound sound = page.sounds.get(0);
        assertEquals(store.soundsPage, ((ViewPager2) store.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("click", sound.name);

        SoundContentActivity activity = Robolectric.buildActivity(SoundContentActivity.class,
                SoundContentActivity.newIntent(RuntimeEnvironment.getApplication(), sound)).setup().get();
        // Tapping the play icon starts the download. The sound icon becomes visible only once it
        // finishes, which is what the await below waits for.
        activity.binding.playIcon.performClick();
        LocalServer.await(() -> activity.binding.soundIcon.getVisibility() == View.VISIBLE);
        // The pack is unpacked into the folder SoundManager gives for this sound.
        assertTrue(new File(SoundManager.getInstance().getSoundPath(sound), "click_other.wav").exists());
        // Choosing the sound stores its name under the Default key and opens the try-out screen.
        activity.binding.soundIcon.performClick();
        assertEquals("click", InputSettings.getKeySound("Default"));
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardSoundTryActivity.class.getName(), tryout.getComponent().getClassName());

        KeyboardSoundTryActivity tryActivity = Robolectric.buildActivity(KeyboardSoundTryActivity.class, tryout).setup().get();
        AudioHapticManager manager = AudioHapticManager.getInstance();
        // One click on the try-out keyboard is enough for the pack's click file to show up as
        // played in the shadow sound pool.
        tryActivity.binding.keyboardView.performClick();
        String click = new File(SoundManager.getInstance().getSoundPath(sound), "click_other.wav").getAbsolutePath();
        assertTrue(shadowOf(manager.soundPool).wasPathPlayed(click));

        // Cleared so that the next assertion can only pass if the input view below plays the file.
        shadowOf(manager.soundPool).clearPlayed();
        View input = Robolectric.buildService(LatinIME.class).create().get().onCreateInputView();
        // The input view is attached to an activity so that it gets a window and is laid out.
        // FloatSettings can then hand back its keyboard view after the looper idles.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(input);
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardView keys = FloatSettings.getKeyboardView();
        Key key = keys.getKeyboard().keys.get(0);
        // The point is one pixel inside the first key's top-left corner, so the press lands on
        // that key.
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, key.x + 1, key.y + 1, 0));
        assertTrue(shadowOf(manager.soundPool).wasPathPlayed(click));

        // Back on the Sounds page, a tap on the downloaded pack opens its detail.
        page.recyclerView.measure(0, 0);
        // measure(0, 0) followed by a 720x1280 layout is enough to bind row 0 so that it can be
        // found and clicked.
        page.recyclerView.layout(0, 0, 720, 1280);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SoundContentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped Sound as the parcelable "sound" extra.
        assertEquals("click", ((Sound) detail.getParcelableExtra("sound")).name);
    }
}
