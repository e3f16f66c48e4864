/*
 * Returns the host activity's ViewModelStore when invoked. ThemeDetailActivity passes it to
 * ViewModelLazy as the store producer, so DownloadViewModel is kept in that activity's store.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Callback;

import runtime.LambdaBase;

public final class DownloadViewModelStoreProvider extends LambdaBase implements Callback {
    public final ComponentActivity activity;

    public DownloadViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
