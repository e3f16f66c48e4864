/*
 * Zero-argument function that finds a ViewModelStore lazily. Each invoke calls the wrapped
 * producer, casts its result to ViewModelStoreOwner and returns that owner's store.
 */
package app.tortaren.background;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProducer(Function0 callback) {
        super(0);
        this.ownerProducer = callback;
    }

    @Override
    public final Object invoke() {
        // The wrapped producer must return a ViewModelStoreOwner, otherwise this cast throws.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
