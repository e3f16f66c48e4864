/*
 * Weak reference to a View; get returns null once the view has been garbage collected.
 */
package ui.refs;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
