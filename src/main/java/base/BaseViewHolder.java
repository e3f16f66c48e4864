package base;

import android.view.View;

/**
 * Holds the root view of a panel or card whose subclass looks up its children.
 */
public class BaseViewHolder {
    public View view;

    public BaseViewHolder(View view) {
        this.view = view;
    }
}
