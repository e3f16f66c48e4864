package app.observers;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.sound.ui.KeyboardSoundTryActivity;

import databinding.SoundTryBinding;

/**
 * Forwards touches near the preview keyboard to it so the try-out screen plays key sounds.
 */
public final class TryoutTouchListener implements View.OnTouchListener {
    public final KeyboardSoundTryActivity activity;

    public TryoutTouchListener(KeyboardSoundTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        KeyboardSoundTryActivity owner = activity;
        KeyboardSoundTryActivity.Companion companion = KeyboardSoundTryActivity.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean result = false;
        Rect rect = new Rect();
        ((SoundTryBinding) owner.getBinding()).keyboardView.getHitRect(rect);
        // touches within 40px above or below the keyboard view are forwarded to it at its vertical center
        if (event.getY() < rect.top - 40 || event.getY() > rect.bottom + 40 || event.getX() < rect.left || event.getX() > rect.right) {
            return false;
        }
        // The y is pinned to the view's middle so a touch just above or below still lands on a key
        // row; the x is shifted into view coordinates. For example, with left 10, top 100 and
        // height 200, a touch at (60, 70) is sent as (50, 100).
        MotionEvent parentEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX() - rect.left, rect.height() / 2.0f, event.getMetaState());
        result = ((SoundTryBinding) owner.getBinding()).keyboardView.onTouchEvent(parentEvent);
        return result;
    }

}
