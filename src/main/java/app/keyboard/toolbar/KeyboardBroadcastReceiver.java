/*
 * Receives the keyboard hidden and shown local broadcasts that GravityController subscribes to and
 * turns them into stopGravity and startGravity calls, pausing the tilt effect while the keyboard
 * is off screen.
 */
package app.keyboard.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class KeyboardBroadcastReceiver extends BroadcastReceiver {
    private final GravityController controller;

    public KeyboardBroadcastReceiver(GravityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents, null actions and any other action are ignored.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("com.ikeyboard.theme.pink.roses.KEYBOARD_HIDDEN".equals(action)) {
                controller.stopGravity();
            } else if ("com.ikeyboard.theme.pink.roses.KEYBOARD_SHOWN".equals(action)) {
                controller.startGravity();
            }
        }
    }
}
