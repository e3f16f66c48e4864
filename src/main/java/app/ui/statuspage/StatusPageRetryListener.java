/*
 * Click listener that forwards a click to the status page view's retry callback and does nothing
 * when no callback is set.
 */
package app.ui.statuspage;

import android.view.View;

import com.bralerix.ui.weiget.StatusPageView;

import functions.Callback;

import kotlin.Unit;

public final class StatusPageRetryListener implements View.OnClickListener {

    public final StatusPageView statusPageView;

    public StatusPageRetryListener(StatusPageView statusPageView2) {
        this.statusPageView = statusPageView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read at click time, so one assigned after this listener was created is
        // still used; the clicked view is ignored.
        Callback<Unit> retryListener = this.statusPageView.retryListener;
        if (retryListener != null) {
            retryListener.invoke();
        }
    }
}
