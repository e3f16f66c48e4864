/*
 * Shows store theme thumbnails as cards. onCreateViewHolder inflates the card layout and wraps its
 * root and preview image in the binding. onBindViewHolder loads the item's thumbnail with Glide
 * and wires the preview's tap to open ThemeContentActivity for that item.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioImageView;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import databinding.MoreAppsItemNoTitleBinding;

/**
 * Theme cards of the store's theme list; a tap opens the theme's content page.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.CardHolder> {

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final MoreAppsItemNoTitleBinding binding;

        public CardHolder(MoreAppsItemNoTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Context context;
    /**
     * The caller fills this list directly, and the list shows changes only after the caller
     * notifies the adapter.
     */
    public final ArrayList<ThreeDimenThumb> items = new ArrayList<>();

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent, false);
        // The layout's root must be a RatioCardView holding a RatioImageView with id previewIV, or
        // these casts throw ClassCastException.
        return new CardHolder(new MoreAppsItemNoTitleBinding((RatioCardView) view, (RatioImageView) view.findViewById(R.id.previewIV)));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        ThreeDimenThumb item = items.get(position);
        // The placeholder drawable is shown while the thumbnail is loading.
        Glide.with(holder.itemView.getContext()).load(item.thumbUrl)
                .placeholder(R.drawable.promotion_theme_placeholder).into(holder.binding.previewIV);
        // Only the preview image takes the tap. The extras tell the detail page which theme and
        // package to open and that it came from the store list.
        holder.binding.previewIV.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ThemeContentActivity.class);
            intent.putExtra("key", item.key);
            intent.putExtra("package_name", item.pkgName);
            intent.putExtra("key_source", "store");
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
