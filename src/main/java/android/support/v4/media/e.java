package android.support.v4.media;

import event.ClipboardEvent;

import org.greenrobot.eventbus.EventBus;

/** App-side outlined helper under the support package: posts a keyboard event with its code and payload on the given bus. */
public final class e {
    private e() {
    }

    public static void i(int code, Object payload, EventBus bus) {
        bus.post(new ClipboardEvent(code, payload));
    }
}
