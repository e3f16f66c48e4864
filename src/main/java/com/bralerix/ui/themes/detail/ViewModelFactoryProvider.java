/*
 * Returns the host activity's default ViewModel factory when invoked. ThemeDetailActivity hands it
 * to ViewModelLazy as the factory producer for ThemeDetailViewModel.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewModelFactoryProvider extends LambdaBase implements Callback {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
