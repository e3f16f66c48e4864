/*
 * Feeds emoticon pack entities into a load-more list and draws each as a title, a rounded
 * center-cropped thumbnail and an Add or Added button. The thumbnail comes from a bundled resource
 * when isResData is set and from imgUrl otherwise. An entity's type drives the button: type 1
 * shows Added and ignores button clicks, while any other value shows Add and opens the pack's
 * content screen. Tapping the row itself opens that screen in every case. refreshTypes recomputes
 * every type from EmoticonStore and redraws, so callers change items and then call it to bring the
 * buttons in line with stored state.
 */
package app.emoticon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.widget.AutoMoreRecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.request.RequestOptions;

import emoticonstore.EmoticonStore;
import app.ui.RoundedTransformation;
import holders.StickerHolder;

public final class EmoticonStoreAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {
    public final String addLabel;
    public final String addedLabel;
    public Context context;
    /**
     * Callers read and change this list directly; it starts empty, so it is non-null unless
     * reassigned.
     */
    public ArrayList<EmoticonEntity> items;

    public EmoticonStoreAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.addLabel = "Add";
        this.addedLabel = "Added";
    }

    @Override // com.bralerix.widget.AutoMoreRecyclerView.LoadMoreAdapter
    public final int getDataItemCount() {
        return this.items.size();
    }

    @Override // com.bralerix.widget.AutoMoreRecyclerView.LoadMoreAdapter
    public final void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList<EmoticonEntity> entities = this.items;
        // A position past the list is skipped, leaving the holder as it was last bound.
        if (entities != null && position < entities.size()) {
            EmoticonEntity emoticonEntity = this.items.get(position);
            StickerHolder stickerHolder = (StickerHolder) viewHolder;
            stickerHolder.titleText.setText(emoticonEntity.title);
            // Both branches use the same placeholder color, error color and transforms; only the
            // load source differs.
            if (emoticonEntity.isResData) {
                Glide.with(this.context).load(emoticonEntity.resId).placeholder(R.color.item_default_background).error(R.color.item_default_background).apply(new RequestOptions().transform(new CenterCrop(), new RoundedTransformation(android.support.v4.media.b.a(4.0f)))).into(stickerHolder.thumbnail);
            } else {
                Glide.with(this.context).load(emoticonEntity.imgUrl).placeholder(R.color.item_default_background).error(R.color.item_default_background).apply(new RequestOptions().transform(new CenterCrop(), new RoundedTransformation(android.support.v4.media.b.a(4.0f)))).into(stickerHolder.thumbnail);
            }
            // Type 1 is drawn as added; every other value, including 0, is drawn as addable.
            if (emoticonEntity.type == 1) {
                stickerHolder.actionButton.setText(this.addedLabel);
                stickerHolder.actionButton.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
            } else {
                stickerHolder.actionButton.setText(this.addLabel);
                stickerHolder.actionButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg));
            }
            // Listeners are set again on every bind, so a recycled holder acts on the entity it
            // now shows; each closure captures that entity.
            stickerHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The type is read when the button is clicked, not when it is bound, so it
                    // reflects any later change to this same entity object.
                    if (emoticonEntity.type == 1) {
                        return;
                    }
                    Context context = EmoticonStoreAdapter.this.context;
                    context.startActivity(EmoticonContentActivity.companion.createIntent(context, emoticonEntity));
                }
            });
            stickerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Context context = EmoticonStoreAdapter.this.context;
                    context.startActivity(EmoticonContentActivity.companion.createIntent(context, emoticonEntity));
                }
            });
        }
    }

    @Override // com.bralerix.widget.AutoMoreRecyclerView.LoadMoreAdapter
    public final RecyclerView.ViewHolder onCreateDataViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new StickerHolder(layoutInflater.inflate(R.layout.sticker_store_emoticon, viewGroup, false));
    }

    /**
     * Walks every item, sets its type from stored state, and then redraws the whole list.
     */
    public final void refreshTypes() {
        if (!this.items.isEmpty()) {
            Iterator<EmoticonEntity> it = this.items.iterator();
            while (it.hasNext()) {
                EmoticonEntity entity = it.next();
                // A downloaded pack looks up its stored record by title; with no record its type
                // becomes 0, so the row shows Add.
                if (!entity.isResData) {
                    EmoticonEntity stored = EmoticonStore.getEmoticon(entity.title);
                    if (stored == null) {
                        entity.type = 0;
                    } else {
                        entity.type = stored.type;
                    }
                } else {
                    // When getList returns null, the bundled entity keeps whatever type it already
                    // had.
                    ArrayList<String> titles = EmoticonStore.getList(true);
                    // For bundled packs the title is uppercased before lookup, so stored titles
                    // must be uppercase; a title in that list means type 0, otherwise 1 (an empty
                    // list, after the last hidden pack was added back, means all are added).
                    if (titles != null) {
                        if (titles.contains(entity.title.toUpperCase())) {
                            entity.type = 0;
                        } else {
                            entity.type = 1;
                        }
                    }
                }
            }
        }
        // Runs even when items is empty, so every call redraws the list.
        notifyDataSetChanged();
    }
}
