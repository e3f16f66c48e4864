/*
 * Zero-argument callback that returns the fragment it was given; it serves as the owner producer
 * that ViewModelStoreProvider asks for a store.
 */
package app.home.theme;

import androidx.fragment.app.Fragment;

import functions.Callback;

import runtime.LambdaBase;

public final class FragmentProvider extends LambdaBase implements Callback {

    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
