/*
 * Zero-argument callback that asks its wrapped callback for a ViewModelStoreOwner and returns that
 * owner's store. The fragment pairs it with FragmentProvider, so the store is read only when the
 * view model is first requested.
 */
package ui.wallpaper.manager;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import functions.Callback;
import runtime.LambdaBase;

public final class ViewModelStoreProducer extends LambdaBase implements Callback {
    public final Callback provider;

    public ViewModelStoreProducer(Callback callback) {
        super(0);
        this.provider = callback;
    }

    @Override
    public final Object invoke() {
        // A provider that returns a non-owner fails here with a ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
