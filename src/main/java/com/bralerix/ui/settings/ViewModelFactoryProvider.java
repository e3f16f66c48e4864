/*
 * Supplies the activity's default ViewModel factory on demand, as the zero-argument callback the
 * settings screen's lazy view model uses to create its SettingsViewModel.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewModelFactoryProvider extends LambdaBase implements Callback {
    public final ComponentActivity activity;
    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
