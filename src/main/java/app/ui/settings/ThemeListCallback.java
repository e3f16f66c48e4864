/*
 * Adapter callback bound to the ThemeLocalFragment that creates it and stores it on its adapter.
 */
package app.ui.settings;

import adapter.ThemeAdapter;

public final class ThemeListCallback implements ThemeAdapter.ThemeAdapterListener {

    public final ThemeLocalFragment owner;

    public ThemeListCallback(ThemeLocalFragment owner) {
        this.owner = owner;
    }
}
