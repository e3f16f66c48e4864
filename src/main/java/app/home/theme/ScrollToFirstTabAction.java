/*
 * Callback that moves the owner's keyboard home pager back to its first page.
 */
package app.home.theme;

import androidx.viewbinding.ViewBinding;

import base.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import databinding.FragmentKeyboardHomeBinding;

import functions.Callback;

import runtime.LambdaBase;

public final class ScrollToFirstTabAction extends LambdaBase<Unit> implements Callback<Unit> {
    public final HomeFragment owner;

    public ScrollToFirstTabAction(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        BindingFragment fragment = this.owner;
        ViewBinding binding = fragment.binding;
        // The owner's view must exist; once the view is destroyed the binding is null and this
        // check throws.
        Intrinsics.checkNotNull(binding);
        ((FragmentKeyboardHomeBinding) binding).viewPager2.setCurrentItem(0);
        // Returning Unit lets the action fit the no-argument callback type.
        return Unit.INSTANCE;
    }
}
