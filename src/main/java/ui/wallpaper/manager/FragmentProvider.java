/*
 * Zero-argument callback whose invoke hands back the fragment it was built with, so the view-model
 * lookup can reach its owner only when needed.
 */
package ui.wallpaper.manager;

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
