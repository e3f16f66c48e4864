/*
 * Produces a ViewModelStore on demand: each invoke asks ownerProducer for an owner and returns
 * that owner's store, so HomeFragment's view model lives in the fragment's own store.
 */
package app.home.theme;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import functions.Callback;

import runtime.LambdaBase;

public final class ViewModelStoreProvider extends LambdaBase implements Callback {

    public final Callback ownerProducer;

    public ViewModelStoreProvider(Callback ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
