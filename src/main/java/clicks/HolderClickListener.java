/*
 * One listener class serves several view-holder taps. The kind fixed at construction picks the
 * branch in onClick, and holder and item must have the types that branch casts them to. Any kind
 * other than 2 does nothing.
 */
package clicks;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import preview.ThemePageViewHolder;

/**
 * Merged view-holder click listeners; kind picks the action. Kind 2: a theme card tap hands its
 * item to the holder's click listener.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object item;
    public final int kind;

    public HolderClickListener(Object holder, Object item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((ThemePageViewHolder) holder).clickListener.invoke((ThemePageItem) item);
                return;
            default:
        }
    }
}
