/*
 * Binds one background load to the editor that started it and to the Runnable to run afterwards.
 * setBackgroundImage creates one per load, and onLoaded may be null.
 */
package com.bralerix.tortaren;

import app.image.BitmapLoadTask;

/**
 * The editor's side of a background load; BitmapLoadTask shows the loaded picture on this$0 and
 * then runs val$onLoaded.
 */
public final class TortaRenActivity$BackgroundLoadCallback implements BitmapLoadTask.Callback {
    public final TortaRenActivity this$0;
    public final Runnable val$onLoaded;

    public TortaRenActivity$BackgroundLoadCallback(TortaRenActivity activity, Runnable onLoaded) {
        this.this$0 = activity;
        this.val$onLoaded = onLoaded;
    }
}
