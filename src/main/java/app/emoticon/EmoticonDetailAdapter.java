/*
 * Shows a list of strings, one per row, binding each into the text view of an EmoticonDetailHolder
 * inflated from item_emoticon_detail. A null list becomes an empty one, so getItemCount returns 0
 * instead of throwing. A null context is taken from the parent view group the first time a view is
 * created.
 */
package app.emoticon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import holders.EmoticonDetailHolder;

public final class EmoticonDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> items;

    public EmoticonDetailAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmoticonDetailHolder emoticonDetailHolder = (EmoticonDetailHolder) viewHolder;
        // A position beyond the list leaves the row unbound, so a recycled row keeps the text it
        // held before.
        if (!this.items.isEmpty() && position < this.items.size()) {
            emoticonDetailHolder.textView.setText(this.items.get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new EmoticonDetailHolder(LayoutInflater.from(this.context).inflate(R.layout.item_emoticon_detail, viewGroup, false));
    }
}
