/*
 * attach must run before onBindData so that parentView and holder are set; onUnbind is an empty
 * hook to override.
 */
package presenter;

import android.view.View;

import app.ui.ViewHolder;

/**
 * One item of the keyboard toolbar: bound to its view, then given its data.
 */
public abstract class ViewEntry {
    public View parentView;
    public ViewHolder holder;

    public void attach(View view) {
        parentView = view;
        holder = new ViewHolder(view);
    }

    public abstract void onBindData(Object data);

    public void onUnbind() {
    }
}
