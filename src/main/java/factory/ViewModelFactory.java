/*
 * Given to ViewModelProvider so a view model can take constructor arguments: the intent stored
 * here and the Application taken from AppContextHolder.
 */
package factory;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import appcontext.AppContextHolder;
import viewmodel.DiyThemeSaveViewModel;

/**
 * Makes view models that are built from a screen's intent; the int picks which. 1: the DIY save
 * screen's.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Intent intent;
    public final int kind;

    public ViewModelFactory(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (kind == 1) {
            // The Application comes from the app-wide context holder, not from the intent. The
            // cast throws if the requested class cannot hold a DiyThemeSaveViewModel.
            Application application = (Application) AppContextHolder.getInstance().getContext().getApplicationContext();
            return modelClass.cast(new DiyThemeSaveViewModel(application, intent));
        }
        // Any kind other than 1 fails here.
        throw new IllegalArgumentException("Unknown view model kind " + kind);
    }
}
