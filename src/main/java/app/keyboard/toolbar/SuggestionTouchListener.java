/*
 * Handles touches on suggestion text. On press, it shows a key preview of the word and posts a
 * type-18 ClipboardEvent. On release, it sends message 0 to the preview controller's handler after
 * 70 ms and defers a type-17 event carrying the word to a later handler turn. It always consumes
 * the touch.
 */
package app.keyboard.toolbar;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import org.greenrobot.eventbus.EventBus;

import event.ClipboardEvent;
import floating.FloatSettings;

public final class SuggestionTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i;
        KeyboardView keyboardView = FloatSettings.getKeyboardView();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels fall through but are still
        // consumed.
        if (motionEvent.getAction() == 0) {
            if (keyboardView != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) view;
                // Single-character text gets a preview 20% taller than the view and text size 0;
                // for example, a 50px view gives a 60px preview.
                int height = (int) (((double) view.getHeight()) * 1.2d);
                int x = (int) view.getX();
                int y = (int) view.getY();
                int width = view.getWidth();
                // Multi-character suggestions keep the view height and pass their text size
                if (appCompatTextView.getText().length() > 1) {
                    i = (int) appCompatTextView.getTextSize();
                    height = view.getHeight();
                } else {
                    i = 0;
                }
                keyboardView.controller.showPreview(null, appCompatTextView.getText().toString(), x, y, width, height, i);
            }
            EventBus.getDefault().post(new ClipboardEvent(18, new ClipboardEvent.Payload()));
        } else if (motionEvent.getAction() == 1) {
            if (keyboardView != null) {
                Message obtainMessage = keyboardView.controller.handler.obtainMessage(0);
                keyboardView.controller.handler.sendMessageDelayed(obtainMessage, 70);
            }
            // new Handler() binds to the calling thread's looper, the UI thread for touch events,
            // so the text event is posted after this touch returns.
            new Handler().post(new TextPostRunnable(((AppCompatTextView) view).getText().toString()));
        }
        return true;
    }
}
