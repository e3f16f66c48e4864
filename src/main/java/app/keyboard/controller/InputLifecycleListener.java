/*
 * Declares the callbacks through which the input method service drives a keyboard view controller
 * across input sessions, input view setup and teardown, window visibility and its own create,
 * configure and destroy steps; KeyboardViewController implements all of them, leaving several
 * empty.
 */
package app.keyboard.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

public interface InputLifecycleListener {
    void onStartInput(EditorInfo editorInfo);

    void onStartInputView(EditorInfo editorInfo, boolean restarting);

    void onFinishInputView();

    void createInputView(Context context);

    void detachContainers();

    /**
     * Takes the old and new selection bounds and the span of composing text, as character offsets
     * in the editor.
     */
    void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                           int candidatesStart, int candidatesEnd);

    void onWindowShown();

    void onWindowHidden();

    void onShowStickerHint();

    void onUnbindInput();

    void onRefreshInput();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate();

    void onDestroy();
}
