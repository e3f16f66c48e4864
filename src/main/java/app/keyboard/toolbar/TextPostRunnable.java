/*
 * When run, posts the captured suggestion text as a type-17 ClipboardEvent, which lets
 * SuggestionTouchListener defer it to a later handler turn.
 */
package app.keyboard.toolbar;

import org.greenrobot.eventbus.EventBus;

import event.ClipboardEvent;

public final class TextPostRunnable implements Runnable {
    public final String text;

    public TextPostRunnable(String str) {
        this.text = str;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new ClipboardEvent(17, text));
    }
}
