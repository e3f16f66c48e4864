/*
 * Keeps DefaultItemAnimator's bookkeeping and callbacks but sets the add, remove, move and change
 * durations to 0.
 */
package anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator whose animations all take no time, so list refreshes show at once.
 */
public final class NoopItemAnimator extends DefaultItemAnimator {

    public NoopItemAnimator() {
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
    }
}
