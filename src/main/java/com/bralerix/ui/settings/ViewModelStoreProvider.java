/*
 * Supplies the activity's ViewModelStore on demand, as a zero-argument callback, so the settings
 * screen's lazy view model keeps its SettingsViewModel in that store; the null check throws at
 * once if the store is missing.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewModelStoreProvider extends LambdaBase implements Callback {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
