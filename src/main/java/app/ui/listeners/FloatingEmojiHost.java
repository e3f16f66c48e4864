/*
 * Hosts a floating emoji layout as a Screen. createView builds the layout, sets its height to the
 * stored keyboard height and subscribes the host to EventBus. Clipboard events of one type then
 * refresh the layout. remove and onDestroy hide the layout and drop it, and onDestroy also ends
 * the subscription.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ce.Screen;

import com.bralerix.inputmethod.keyboard.emoji.floatingemoji.FloatingEmojiLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ClipboardEvent;

import floating.FloatSettings;

public final class FloatingEmojiHost extends Screen {
    public FloatingEmojiLayout floatingLayout;

    @Override
    public boolean remove() {
        // Returns true only when a layout was actually showing. It then clears its showing flag,
        // hides it, empties it and drops the reference, so later clipboard events find null and do
        // nothing.
        if (floatingLayout != null && floatingLayout.isShowing()) {
            if (floatingLayout != null) {
                floatingLayout.showing.set(false);
                floatingLayout.setVisibility(View.GONE);
                floatingLayout.removeAllViews();
                floatingLayout = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event can reach the layout while it is being torn down. The
        // reference is dropped even when the layout was not showing.
        EventBus.getDefault().unregister(this);
        if (floatingLayout != null && floatingLayout.isShowing()) {
            if (floatingLayout != null) {
                floatingLayout.showing.set(false);
                floatingLayout.setVisibility(View.GONE);
                floatingLayout.removeAllViews();
            }
        }
        floatingLayout = null;
    }

    @Override
    public boolean isShowing() {
        return floatingLayout != null && floatingLayout.isShowing();
    }

    @Override
    public View createView(ViewGroup container) {
        // Each createView must be balanced by onDestroy before it runs again, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        floatingLayout = new FloatingEmojiLayout(container.getContext());

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // The height given to the constructor is replaced here by the stored keyboard height.
        layoutParams.height = FloatSettings.getKeyboardHeight();
        layoutParams.addRule(12);
        floatingLayout.setLayoutParams(layoutParams);

        floatingLayout.removeAllViews();
        return floatingLayout;
    }

    @Override
    public void onHidden() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ClipboardEvent msg) {
        // Delivered on the main thread, so refresh can touch views. Other event types are ignored.
        if (msg.type == 40 && floatingLayout != null) {
            floatingLayout.refresh();
        }
    }
}
