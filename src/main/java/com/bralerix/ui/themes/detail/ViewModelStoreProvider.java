/*
 * Returns the host activity's ViewModelStore when invoked. ThemeDetailActivity hands it to
 * ViewModelLazy as the store producer, so ThemeDetailViewModel lives in that activity's store.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewModelStoreProvider extends LambdaBase implements Callback {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
