/*
 * Builds one theme tab page from a request key and a tab title, storing both in an arguments
 * bundle that ThemeHomeFragment.setupViews reads back under the same two keys.
 */
package app.home.theme;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import runtime.LambdaBase;

public final class HomeFragmentFactory extends LambdaBase<Fragment> implements Function2<String, String, Fragment> {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory();

    public HomeFragmentFactory() {
        // The arity passed to the lambda base matches the two parameters that invoke takes.
        super(2);
    }

    @Override
    public final Fragment invoke(String key, String title) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Bundle bundle = new Bundle();
        bundle.putString("request_api_key", key);
        bundle.putString("tab_name", title);
        Fragment fragment = new ThemeHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
