/*
 * Keeps the holder's view in a public field, the same view RecyclerView holds as its item view.
 */
package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of one inflated view: list rows and the keyboard's panels.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public BaseViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
