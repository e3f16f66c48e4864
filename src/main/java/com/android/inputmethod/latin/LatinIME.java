/*
 * Each framework callback calls super first and then passes the event to the controller c, whose
 * rootView is the keyboard shown to the user. The static instance and j point to the running
 * service. The EventBus registration made in onCreate lets the main-thread subscriber commit text
 * posted by the keyboard's parts. viewTheme records the theme the view was built with, so
 * onStartInputView can rebuild the view after a theme change.
 */
package com.android.inputmethod.latin;

import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.input.AudioHapticManager;
import app.keyboard.controller.KeyboardViewController;
import app.tracking.WordSuggester;

import board.BoardType;
import boardview.BoardView;
import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

import event.ClipboardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The input method service: hosts the keyboard view controller, forwards the IME lifecycle to it
 * and commits the text that the keyboard's parts post.
 */
public final class LatinIME extends InputMethodService {
    /**
     * This and j are set together in onCreate and cleared together in onDestroy.
     */
    public static LatinIME instance;
    public static LatinIME j;

    /**
     * Created with the service and handed every lifecycle call below.
     */
    public final KeyboardViewController c = new KeyboardViewController();
    /** The theme the input view was made with. */
    public Theme2 viewTheme;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        j = this;
        // Key sounds and vibration: the system services, then the chosen sound and the ringer check.
        AudioHapticManager.getInstance().initSystemServices();
        AudioHapticManager.getInstance().initSoundInBackground();
        c.onCreate();
        // From here the subscriber below receives events. onDestroy unregisters it before anything
        // else.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateInputView() {
        // Read before the controller builds the view, so viewTheme names the theme this view was
        // made with.
        viewTheme = ThemeManager.Holder.INSTANCE.resolveTheme(this);
        c.createInputView(this);
        // A view can have only one parent, and the framework adds the returned view to its own
        // container. A root view still attached elsewhere is therefore detached first.
        if (c.rootView.getParent() != null) {
            ((ViewGroup) c.rootView.getParent()).removeView(c.rootView);
        }
        return c.rootView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        c.onStartInput(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // A theme applied since the input view was made gets a new input view, background and keys.
        if (c.rootView != null && ThemeManager.Holder.INSTANCE.resolveTheme(this) != viewTheme) {
            c.detachContainers();
            setInputView(onCreateInputView());
        }
        c.onStartInputView(info, restarting);
        // An empty editor gets the start-of-input suggestions on the strip.
        BoardView board = c.findPanel(BoardType.BOARD_INPUT);
        InputConnection connection = getCurrentInputConnection();
        if (board != null) {
            // One character on each side is enough: if both are empty, the field is empty.
            // Example: a fresh search box shows start suggestions, but once it holds "a" the strip
            // is dismissed.
            if (connection != null && TextUtils.isEmpty(connection.getTextBeforeCursor(1, 0))
                    && TextUtils.isEmpty(connection.getTextAfterCursor(1, 0))) {
                board.candidates.show(WordSuggester.getInstance().createSuggestions());
            } else {
                // Also reached when there is no input connection.
                board.candidates.dismiss();
            }
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        c.onFinishInputView();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        c.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        c.onWindowShown();
        // Local broadcasts reach only receivers inside this app's process.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ikeyboard.theme.pink.roses.KEYBOARD_SHOWN"));
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        c.onWindowHidden();
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ikeyboard.theme.pink.roses.KEYBOARD_HIDDEN"));
    }

    @Override
    public void onUnbindInput() {
        super.onUnbindInput();
        c.onUnbindInput();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        c.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        c.onDestroy();
        // Only the service that is still current clears the statics. An older instance destroyed
        // after a newer one started leaves the newer references alone.
        if (instance == this) {
            instance = null;
            j = null;
        }
        super.onDestroy();
    }

    /** Type 17 carries text to type into the editor (suggestion strip, clipboard panel). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent event) {
        // Other event types are ignored here.
        if (event.type != 17 || event.data == null) {
            return;
        }
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            // A newCursorPosition of 1 leaves the cursor just after the committed text.
            connection.commitText(event.data.toString(), 1);
        }
    }
}
