/*
 * Wraps a root view and a target view; the setters act on the target and return the holder so
 * calls can be chained. findView looks views up by id under the root and caches them in a
 * SparseArray. findHolder wraps a found view in a new holder that uses it as both root and target.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import java.util.WeakHashMap;

// Simple ViewHolder to concatenate view retrieval logic.
public final class ViewHolder {

    public View rootView;
    public View targetView;
    public final SparseArray<View> viewCache = new SparseArray<>();

    static {
        new WeakHashMap<>();
    }

    public ViewHolder(View view) {
        rootView = view;
        targetView = view;
    }

    //----------------
    // View Setter
    //----------------

    public final ViewHolder setVisibility(int visibility) {

        // Skips the call when the visibility already matches, and does nothing at all when the
        // target is null.
        if (targetView != null && targetView.getVisibility() != visibility) {
            targetView.setVisibility(visibility);
        }

        return this;
    }

    public final ViewHolder addChild(View child) {

        // A target that is not a ViewGroup silently ignores the child.
        if (targetView instanceof ViewGroup) {
            ((ViewGroup) targetView).addView(child);
        }

        return this;
    }

    public final ViewHolder setClickListener(View.OnClickListener listener) {

        if (targetView != null) {
            targetView.setOnClickListener(listener);
        }

        return this;
    }

    //----------------
    // View Getter
    //----------------

    public final ViewHolder findHolder(@IdRes int resId) {
        return new ViewHolder(findView(resId));
    }

    public final Context getContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    public final View findView(@IdRes int resId) {

        // Cached views are returned even if they have since left the hierarchy.
        View view = viewCache.get(resId);
        if (view != null) {
            return view;
        }

        if (rootView != null) {
            view = rootView.findViewById(resId);
        }

        // A missing id stores null, which the cache check above treats as absent, so later calls
        // search the root again.
        viewCache.put(resId, view);

        return view;
    }
}
