/*
 * Runs a real LatinIME service with its input view inside an activity window, presses keys with
 * touch events, and checks the key sound, the vibration length, the long-press delay and the
 * double-space period against what the sound manager and the advanced settings screen set. setUp
 * clears the sound and vibration singleton, registers settings, makes RxJava's io work run at
 * once, builds the service, lays out its input view 1080 px wide, finds the KeyboardView and
 * starts input on an EditText. The helpers press keys by code, holding them for a set time, and
 * change settings through the real preference dialogs, so each test goes through the same paths a
 * user would.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.input.AudioHapticManager;
import app.keyboard.Key;
import app.messaging.InputSettings;
import app.ui.settings.AdvancedSettingsFragment;
import appcontext.AppContextHolder;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.SettingsActivity;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import service.ServiceLocator;
import service.ServiceType;
import sound.SoundManager;

/**
 * Key presses on the running keyboard sound, vibrate, wait for a long press and end sentences as
 * the sound and settings screens set.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyFeedbackTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ServiceController<LatinIME> service;
    private KeyboardView keyboardView;
    private EditText editor;

    @Before
    public void setUp() {
        // A new process: no sound or vibration state left from another test; the sound set-up
        // that runs in the background runs at once here.
        AudioHapticManager.instance = null;
        ServiceLocator.register(ServiceType.SERVICE_SETTING, new InputSettings(app));
        // Replaces RxJava's io scheduler with the trampoline scheduler, so io work runs on the
        // calling thread; tearDown resets the plugins.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(LatinIME.class).create();
        LatinIME ime = service.get();
        View inputView = ime.onCreateInputView();
        FrameLayout window = Robolectric.buildActivity(android.app.Activity.class).setup().get()
                .findViewById(android.R.id.content);
        // The width is exact at 1080 while the height is left unspecified, so the keyboard picks
        // its own height; it is then laid out at that size, giving the keys real positions to
        // touch.
        window.addView(inputView, new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        keyboardView = (KeyboardView) find(inputView, KeyboardView.class);

        editor = new EditText(app);
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        ((InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface())
                .startInput(editor.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        // Drains the work the start posted, so the keyboard is ready for touches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Destroying the service and resetting RxJava keep later tests from inheriting this test's
        // service or scheduler.
        service.destroy();
        RxJavaPlugins.reset();
    }

    /** Presses the key, holds it for the time given, lets it go. */
    private void hold(char letter, long millis) {
        // Finds the first key with the letter's code and touches its centre; the looper advances
        // by millis after the down and again after the up, so a hold longer than the long-press
        // delay lets the delayed long-press work run while the key is down.
        for (Key key : keyboardView.getKeyboard().keys) {
            if (key.code == letter) {
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    long now = SystemClock.uptimeMillis();
                    MotionEvent event = MotionEvent.obtain(now, now, action,
                            key.x + key.width / 2f, key.y + key.height / 2f, 0);
                    keyboardView.dispatchTouchEvent(event);
                    event.recycle();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
                }
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    private void tap(char letter) {
        hold(letter, 0);
    }

    private AdvancedSettingsFragment settingsScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (AdvancedSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.start_content);
    }

    /**
     * Opens the preference's dialog by clicking it, sets the first SeekBar in the dialog to value,
     * confirms with the positive button, and then drains the looper so the saved value takes
     * effect.
     */
    private static void setSeekBar(AdvancedSettingsFragment fragment, String key, int value) {
        fragment.findPreference(key).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) find(dialog.findViewById(android.R.id.content), SeekBar.class)).setProgress(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keySoundPlaysThroughTheSoundManager() throws Exception {
        Sound sound = new Sound();
        sound.type = 5;
        sound.name = "Bubble";
        // getSoundPath derives the folder from the sound; the empty bubble_other.ogg created there
        // is the file a letter key is expected to play once the sound is applied.
        File folder = new File(SoundManager.getInstance().getSoundPath(sound));
        folder.mkdirs();
        File click = new File(folder, "bubble_other.ogg");
        assertTrue(click.createNewFile());
        SoundManager.applySound(sound);

        tap('a');
        // The shadow SoundPool records played paths, which shows the tap played the file loaded by
        // the sound manager.
        assertTrue(shadowOf(AudioHapticManager.getInstance().soundPool).wasPathPlayed(click.getAbsolutePath()));
    }

    @Test
    public void keyVibratesForTheDurationSetInTheSettingsScreen() {
        AdvancedSettingsFragment fragment = settingsScreen();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Two durations in turn, so the second setting must replace the first rather than being
        // read only once.
        for (int duration : new int[] {50, 20}) {
            setSeekBar(fragment, "pref_vibration_duration_settings", duration);
            tap('a');
            assertEquals(duration, shadowOf(vibrator).getMilliseconds());
        }
    }

    @Test
    public void keyWaitsForTheLongPressDelaySetInTheSettingsScreen() {
        setSeekBar(settingsScreen(), "pref_key_longpress_timeout", 1000);
        // With the delay set to 1000 ms, a 600 ms hold types only e; an 1100 ms hold passes the
        // delay, and the long-press result adds 3, giving "e3".
        hold('e', 600);
        assertEquals("e", editor.getText().toString());
        hold('e', 1100);
        assertEquals("e3", editor.getText().toString());
    }

    @Test
    public void doubleSpaceEndsTheSentenceWhileItsCheckboxIsOn() {
        // With the checkbox at its default, "hi" and two spaces become "hi. "; one click turns the
        // option off, so " hi  " is then typed as is, giving "hi.  hi  ".
        for (char key : "hi  ".toCharArray()) {
            tap(key);
        }
        settingsScreen().findPreference("pref_key_use_double_space_period").performClick();
        for (char key : " hi  ".toCharArray()) {
            tap(key);
        }
        assertEquals("hi.  hi  ", editor.getText().toString());
    }

    /**
     * Depth-first search for the first view of the given type, the view itself included; returns
     * null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
