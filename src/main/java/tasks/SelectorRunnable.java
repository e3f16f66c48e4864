/*
 * A Runnable that casts its target according to kind. Kind 4 moves a clipboard row's rl view back
 * to its laid-out position.
 */
package tasks;

import app.panel.ClipboardPanel;

/**
 * Work posted to a view's queue. Kind 4: a rebound clipboard row starts closed, its swipe menu
 * hidden again.
 */
public final class SelectorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SelectorRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. A translation of 0 undoes any swipe offset the row was left
        // with.
        switch (kind) {
            case 4:
                ((ClipboardPanel.ClipboardViewHolder) target).rl.setTranslationX(0f);
                break;
            default:
                break;
        }
    }
}
