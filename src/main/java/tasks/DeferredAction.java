/*
 * A Runnable that carries an untyped target and a kind code, so one class can stand for several
 * posted actions; kind 6 casts the target to ClipboardFloatView.
 */
package tasks;

import app.ui.listeners.ClipboardFloatView;

/**
 * Work posted until a view is laid out. Kind 6: the bubble tip at the clipboard enable switch.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ClipboardFloatView.displaySwitchTip((ClipboardFloatView) target);
                break;
            // Any other kind does nothing, so no cast is attempted.
            default:
                break;
        }
    }
}
