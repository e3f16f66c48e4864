/*
 * Holds the local theme page so that ThemeAdapter can reach it as its ThemeAdapterListener
 * callback.
 */
package app.ui.settings;

import adapter.ThemeAdapter;

public final class AdapterListenerBridge implements ThemeAdapter.ThemeAdapterListener {

    public final LocalStickerFragment fragment;

    public AdapterListenerBridge(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }
}
