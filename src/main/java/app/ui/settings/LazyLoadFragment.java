/*
 * Turns two separate signals, the pager's user-visible hint and the resume/pause lifecycle, into
 * onShow and onHide calls that fire only when visibleToUser actually changes. Subclasses supply
 * initView, called once before the first inflate, and bindView, called on every onCreateView with
 * the cached root view.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.pink.roses.R;

public abstract class LazyLoadFragment extends RecyclerFragment {
    public View rootView;
    public boolean viewCreated;
    public boolean visibleToUser;

    public final void dispatchVisibility(boolean z) {
        this.visibleToUser = z;
        if (z) {
            onShow();
        } else {
            onHide();
        }
    }

    public abstract void bindView(View view);

    public abstract void initView();

    public void onHide() {
    }

    public void onShow() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and kept, so a later onCreateView rebinds the same view
        // tree instead of inflating again.
        if (this.rootView == null) {
            initView();
            this.rootView = layoutInflater.inflate(R.layout.category_fragment_foryou, viewGroup, false);
        }
        bindView(this.rootView);
        this.viewCreated = true;
        // A hint set before the view existed was ignored because viewCreated was false; setting it
        // again now fires the pending onShow.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing hides only the page that is marked visible and was shown, so pausing a
        // background page sends nothing.
        if (!getUserVisibleHint() || !this.visibleToUser) {
            return;
        }
        dispatchVisibility(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!getUserVisibleHint() || this.visibleToUser) {
            return;
        }
        dispatchVisibility(true);
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Before onCreateView, hints are only stored; after it, only a false-to-true or
        // true-to-false change dispatches, and a repeated value does nothing.
        if (this.viewCreated) {
            boolean z2 = this.visibleToUser;
            if (!z2 && z) {
                dispatchVisibility(true);
            } else if (!z2 || z) {
            } else {
                dispatchVisibility(false);
            }
        }
    }
}
