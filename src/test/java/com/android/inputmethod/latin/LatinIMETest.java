package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.keyboard.Key;
import app.keyboard.Keyboard;
import appcontext.AppContextHolder;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private ServiceController<LatinIME> service;
    private LatinIME ime;
    private EditText editor;
    private KeyboardView keyboardView;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(LatinIME.class).create();
        ime = service.get();
        View inputView = ime.onCreateInputView();
        // The window Android puts the input view in: attached, so the key view's handlers attach.
        FrameLayout window = Robolectric.buildActivity(android.app.Activity.class).setup().get()
                .findViewById(android.R.id.content);
        window.addView(inputView, new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        keyboardView = find(inputView);
        assertNotNull(keyboardView);

        editor = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        InputConnection connection = editor.onCreateInputConnection(info);
        InputMethodService.InputMethodImpl impl =
                (InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface();
        impl.startInput(connection, info);
        ime.onStartInputView(info, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private static KeyboardView find(View view) {
        if (view instanceof KeyboardView) {
            return (KeyboardView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                KeyboardView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Key key(int code) {
        for (Key key : keyboardView.getKeyboard().keys) {
            if (key.code == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    private void touch(int action, Key key) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                key.x + key.width / 2f, key.y + key.height / 2f, 0);
        keyboardView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(char letter) {
        touch(MotionEvent.ACTION_DOWN, key(letter));
        touch(MotionEvent.ACTION_UP, key(letter));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedLettersAreCommittedToTheEditor() {
        tap('h');
        tap('i');
        assertEquals("hi", editor.getText().toString());
    }

    @Test
    public void deleteRepeatsFasterWhileHeld() {
        editor.setText(new String(new char[2000]).replace('\0', 'x'));
        editor.setSelection(2000);
        final List<Long> deletes = new ArrayList<>();
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                deletes.add(SystemClock.uptimeMillis());
            }
        });
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, key(Keyboard.CODE_DELETE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        touch(MotionEvent.ACTION_UP, key(Keyboard.CODE_DELETE));

        // The first delete comes at once, the repeats after the start delay, then ever closer.
        assertTrue(deletes.get(1) - down >= 400);
        long firstGap = deletes.get(2) - deletes.get(1);
        long lastGap = deletes.get(deletes.size() - 1) - deletes.get(deletes.size() - 2);
        assertTrue("first gap " + firstGap + " last gap " + lastGap, firstGap >= 3 * lastGap);
    }
}
