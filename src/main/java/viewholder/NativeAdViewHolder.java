/*
 * Builds list rows that host a native ad: the factory inflates a FrameLayout row, and bind puts an
 * ad's view into it.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import admodel.AdWrapper;
import com.ikeyboard.theme.pink.roses.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();
    /**
     * Companion refers to the same instance as FACTORY, so there is one factory under two names.
     */
    public static final Factory Companion = FACTORY;

    public NativeAdViewHolder(@NonNull FrameLayout view) {
        super(view);
    }

    /** Shows the ad in this row's frame, replacing what a recycled row showed before. */
    public final void bind(@NonNull AdWrapper ad) {
        // The cast holds because the constructor accepts only a FrameLayout.
        FrameLayout frame = (FrameLayout) itemView;
        frame.removeAllViews();
        ad.showIn(frame);
    }

    public static final class Factory {
        public final NativeAdViewHolder create(@NonNull ViewGroup parent) {
            // The root of native_ad_item must be a FrameLayout, or this cast throws
            // ClassCastException.
            return new NativeAdViewHolder((FrameLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
