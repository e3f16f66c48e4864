/*
 * Base for code bound to one view. attach stores the view before onAttach runs, and detach runs
 * onDetach while the view is still set, then clears it.
 */
package app.controller;

import android.view.View;

/**
 * A part that works on one view: attached with its parameters, detached when the view goes.
 */
public abstract class ViewController {
    public View view;

    public final void attach(View view, Object params) {
        this.view = view;
        onAttach(params);
    }

    public final void detach() {
        onDetach();
        view = null;
    }

    public abstract void onAttach(Object params);

    public abstract void onDetach();
}
