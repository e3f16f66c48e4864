/*
 * Holds one shared FrameLayout in a static field that getContext and addView both read, so
 * rootView must be set before either is called or they throw.
 */
package me;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The category tab that the fun panel's category holders fill: holders add their views to it.
 */
public final class FunViewHelper {
    public static FrameLayout rootView;

    public static Context getContext() {
        return rootView.getContext();
    }

    public static void addView(View view) {
        rootView.addView(view);
    }
}
