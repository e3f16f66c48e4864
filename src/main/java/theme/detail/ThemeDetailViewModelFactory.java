/*
 * Builds a ThemeDetailViewModel from the Intent given at construction, so the ViewModel can read
 * the launching extras.
 */
package theme.detail;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDetailViewModelFactory implements ViewModelProvider.Factory {
    public final Intent intent;

    public ThemeDetailViewModelFactory(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is not checked: any class yields a ThemeDetailViewModel cast to T.
        return (T) new ThemeDetailViewModel(this.intent);
    }
}
