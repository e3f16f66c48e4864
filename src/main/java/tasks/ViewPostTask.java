/*
 * A Runnable that, for kind 1, rebinds the list adapter of a background fragment. When flag is
 * true it first clears the adapter's selection.
 */
package tasks;

import app.tortaren.background.BackgroundFragment;
import app.tortaren.background.ClickHost;

/**
 * Work posted to a view's queue; the int picks the body. 1: refreshes the DIY background list,
 * first dropping its selection when asked to.
 */
public final class ViewPostTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ViewPostTask(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ClickHost host = ((BackgroundFragment) target).listAdapter;
            // The background and its holder are cleared together, so the adapter never keeps one
            // without the other.
            if (flag) {
                host.selectedBackground = null;
                host.selectedHolder = null;
            }
            // The full rebind happens either way, so every row redraws against the current
            // selection.
            host.notifyDataSetChanged();
        }
    }
}
