/*
 * Ties one blur task to the editor that started it; applyBlur makes a fresh one for every task it
 * launches.
 */
package com.bralerix.tortaren;

/**
 * The editor's side of a blur task; ThemeBackgroundTask shows its result on this$0.
 */
public final class TortaRenActivity$EffectCallback implements TortaRenActivity.EffectListener {
    public final TortaRenActivity this$0;

    public TortaRenActivity$EffectCallback(TortaRenActivity activity) {
        this.this$0 = activity;
    }
}
