/*
 * Builds and shows the grid of emoticon packs, mixing five built-in packs backed by drawables with
 * stored packs looked up through EmoticonStore. The constructor reads two stored title lists, the
 * downloaded list and the hidden list, and turns them into the emoticons list once. Binding then
 * reads that list and the edit flag. Deleting an item updates both stored lists, may queue a file
 * removal on an IO thread, and drops the item from memory. The state field picks both the item
 * count and the single view type: one add tile when empty, otherwise one pack tile per entry.
 */
package app.emoticon;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.ui.main.MainActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import appcontext.AppContextHolder;
import emoticonstore.DeleteEmoticonTask;
import emoticonstore.EmoticonStore;
import app.ui.RoundedTransformation;
import sticker.StickerHolder;

public final class EmoticonAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType share their values with the two states below, so
     * state 0 yields the add tile and state 1 yields pack tiles.
     */
    private static final int HOLDER_ADD_EMOTICON = 0;
    private static final int HOLDER_DOWNLOAD_EMOTICON = 1;

    private static final int STATE_NO_EMOTICONS = 0;
    private static final int STATE_FULL_EMOTICONS = 1;

    /**
     * Holds only STATE_NO_EMOTICONS or STATE_FULL_EMOTICONS. It is read by getItemCount and
     * getItemViewType, and set in the constructor and again when a deletion empties the list.
     */
    public int state = STATE_NO_EMOTICONS;

    public Context context;

    /**
     * When true, bound pack tiles show a delete button and the add tile ignores clicks; a change
     * shows only after the items are bound again, for example after notifyDataSetChanged.
     */
    public boolean editMode;//是否在编辑模式

    /**
     * List order is display order: entries from the downloaded titles come first, then the
     * built-ins added by the default rules.
     */
    public ArrayList<EmoticonEntity> emoticons = new ArrayList<>();

    public Listener listener;

    public interface Listener {
    }

    /**
     * Built-in packs are matched by their upper-cased localized name, so if gif_face resolves to
     * "Face", the stored title "FACE" stands for that pack.
     */
    public EmoticonAdapter(Context context) {
        this.context = context;
        emoticons.clear();
        Context applicationContext = AppContextHolder.getInstance().getContext();
        Resources resources = applicationContext.getResources();
        // false selects the downloaded title list and true the hidden list, the same flags that
        // addToList and saveList use in the delete handler.
        ArrayList<String> localDownloaded = EmoticonStore.getList(false);
        ArrayList<String> hasHidden = EmoticonStore.getList(true);
        if (localDownloaded != null && !localDownloaded.isEmpty()) {
            for (String title : localDownloaded) {

                // A hidden title adds no built-in entry, but the store lookup below still runs for
                // it.
                if (hasHidden == null || !hasHidden.contains(title)) {
                    String name = null;
                    int iconRes = 0;
                    boolean isShowHidden = false;
                    if (title.equals(resources.getString(R.string.gif_face).toUpperCase())) {
                        name = resources.getString(R.string.gif_face);
                        iconRes = R.drawable.emoticon_face;
                        isShowHidden = true;
                    }
                    if (title.equals(resources.getString(R.string.gif_angry).toUpperCase())) {
                        name = resources.getString(R.string.gif_angry);
                        iconRes = R.drawable.emoticon_angry;
                        isShowHidden = true;
                    }
                    if (title.equals(resources.getString(R.string.gif_sad).toUpperCase())) {
                        name = resources.getString(R.string.gif_sad);
                        iconRes = R.drawable.emoticon_sad;
                        isShowHidden = true;
                    }
                    if (title.equals(resources.getString(R.string.gif_animal).toUpperCase())) {
                        name = resources.getString(R.string.gif_animal);
                        iconRes = R.drawable.emoticon_animal;
                        isShowHidden = true;
                    }
                    if (title.equals(resources.getString(R.string.gif_kissing).toUpperCase())) {
                        name = resources.getString(R.string.gif_kissing);
                        iconRes = R.drawable.emoticon_kiss;
                        isShowHidden = true;
                    }
                    // Only a title equal to one of the five upper-cased built-in names yields a
                    // drawable-backed entry.
                    if (isShowHidden) {
                        emoticons.add(new EmoticonEntity(name, 1, iconRes));
                    }
                }
                // Runs for every downloaded title, built-in or not; a null result adds nothing.
                EmoticonEntity emo = EmoticonStore.getEmoticon(title);
                if (emo != null) {
                    emoticons.add(emo);
                }
            }
        }
        // With a hidden list, a built-in is added unless it is hidden or downloaded; with only a
        // downloaded list, unless it is downloaded; with neither list, all five are added.
        // Example: hidden ["SAD"] and downloaded ["FACE"] add Angry, Animal and Kissing here.
        if (hasHidden != null && !hasHidden.isEmpty()) {
            addDefaultEmoticons(resources, hasHidden, localDownloaded);
        } else if (localDownloaded != null && !localDownloaded.isEmpty()) {
            addDefaultEmoticons(resources, localDownloaded, null);
        } else {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_face), 1, R.drawable.emoticon_face));
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry));
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad));
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal));
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss));
        }

        // When both stored lists are null or empty, the five defaults above make the state full.
        if (!emoticons.isEmpty()) {
            state = STATE_FULL_EMOTICONS;
        } else {
            state = STATE_NO_EMOTICONS;
        }
    }

    /**
     * Adds each built-in whose upper-cased name is in neither allDatas nor toolbarEmoList; a null
     * toolbarEmoList skips the second check, but allDatas must not be null. Checks run in a fixed
     * order: face, angry, sad, animal, kissing.
     */
    public final void addDefaultEmoticons(Resources resources, ArrayList<String> allDatas, ArrayList<String> toolbarEmoList) {
        String title = resources.getString(R.string.gif_face).toUpperCase();
        if (!allDatas.contains(title) && (toolbarEmoList == null || !toolbarEmoList.contains(title))) {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_face), 1, R.drawable.emoticon_face));
        }
        title = resources.getString(R.string.gif_angry).toUpperCase();
        if (!allDatas.contains(title) && (toolbarEmoList == null || !toolbarEmoList.contains(title))) {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry));
        }
        title = resources.getString(R.string.gif_sad).toUpperCase();
        if (!allDatas.contains(title) && (toolbarEmoList == null || !toolbarEmoList.contains(title))) {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad));
        }
        title = resources.getString(R.string.gif_animal).toUpperCase();
        if (!allDatas.contains(title) && (toolbarEmoList == null || !toolbarEmoList.contains(title))) {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal));
        }
        title = resources.getString(R.string.gif_kissing).toUpperCase();
        if (!allDatas.contains(title) && (toolbarEmoList == null || !toolbarEmoList.contains(title))) {
            emoticons.add(new EmoticonEntity(resources.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only pack tiles get data; a position beyond the list is skipped.
        if (holder instanceof StickerHolder) {
            if (emoticons == null || position >= emoticons.size()) {
                return;
            }
            final EmoticonEntity item = emoticons.get(position);
            StickerHolder downloadHolder = (StickerHolder) holder;
            downloadHolder.titleView.setText(item.title);
            downloadHolder.markView.setVisibility(View.GONE);
            // Visibility is set in both branches because a recycled holder keeps whatever its
            // previous binding set.
            if (editMode) {
                downloadHolder.deleteButton.setVisibility(View.VISIBLE);
                downloadHolder.deleteButton.setVisibility(View.VISIBLE);
                downloadHolder.deleteButton.setImageResource(R.drawable.menu_mine_delete);
            } else {
                downloadHolder.deleteButton.setVisibility(View.GONE);
            }
            RequestBuilder<Drawable> iv = null;

            // Built-in entries load from their drawable id and stored ones from imgUrl; both get a
            // center crop and then rounded corners.
            if (item.isResData) {
                iv = Glide.with(context)
                        .load(item.resId)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(new CenterCrop(), new RoundedTransformation(android.support.v4.media.b.a(4.0F))));
            } else {
                iv = Glide.with(context)
                        .load(item.imgUrl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(new CenterCrop(), new RoundedTransformation(android.support.v4.media.b.a(4.0F))));
            }
            iv.into(downloadHolder.imageView);
            //绑定删除事件
            downloadHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        try {
                            // key is the display title, while built-ins are stored upper-cased,
                            // which is why both forms are checked below.
                            String key = item.title;
                            ArrayList<String> localDownloaded = EmoticonStore.getList(false);
                            // Deleting a built-in records its upper-cased title as hidden, so the
                            // constructor's default rules skip it from then on.
                            if (item.isResData) {
                                EmoticonStore.addToList(key.toUpperCase(), true);
                            }
                            if (localDownloaded != null && !localDownloaded.isEmpty()
                                    && (localDownloaded.contains(key) || localDownloaded.contains(key.toUpperCase()))) {
                                // A stored pack also has DeleteEmoticonTask run in IO mode with a
                                // null UI callback; a built-in is only taken off the list.
                                if (!item.isResData) {
                                    WorkMan.getInstance().obtain(Void.class)
                                            .next(WorkMode.IO(), new DeleteEmoticonTask(key))
                                            .submit(WorkMode.UI(), null);

                                    localDownloaded.remove(key);

                                } else {
                                    localDownloaded.remove(key.toUpperCase());
                                }
                                // The trimmed downloaded list is written back only when the title
                                // was found in it.
                                EmoticonStore.saveList(localDownloaded, false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs even when the store update threw, since that exception is only printed,
                    // so the tile always disappears.
                    emoticons.remove(item);
                    // Once the list is empty, state becomes 0, so getItemCount returns 1 and the
                    // add tile appears.
                    if (emoticons.isEmpty()) {
                        state = STATE_NO_EMOTICONS;
                    }
                    EmoticonAdapter.this.notifyDataSetChanged();
                }
            });

            // Tile clicks are handled by ActionClickListener, given this adapter, the bound item
            // and 0.
            downloadHolder.itemView.setOnClickListener(new ActionClickListener(this, item, 0));
        }

        // The add tile opens MainActivity with the EMOTICONS extra set to true, unless edit mode
        // is on.
        if (holder instanceof AddHolder) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode)
                        return;
                    MainActivity.Companion companion = MainActivity.companion;
                    Context context = EmoticonAdapter.this.context;
                    Intent intent = MainActivity.Companion.newIntent(context);
                    intent.putExtra("EMOTICONS", true);
                    EmoticonAdapter.this.context.startActivity(intent);
                }
            };
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: state 0 gives one item even though emoticons is empty; state 1 gives
        // emoticons.size().
        if (state == STATE_NO_EMOTICONS) {
            return 1;
        } else {
            return emoticons.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same view type, which equals state.
        return state;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Falls back to the RecyclerView's context when the adapter was built with null; Glide and
        // the add-tile click then reuse this stored context.
        if (context == null) {
            context = viewGroup.getContext();
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case HOLDER_ADD_EMOTICON: {
                final View view = inflater.inflate(R.layout.item_add_emoticon, viewGroup, false);
                return new AddHolder(view);
            }
            case HOLDER_DOWNLOAD_EMOTICON: {
                final View view = inflater.inflate(R.layout.sticker_download_emoticon, viewGroup, false);
                return new StickerHolder(view);
            }
            default:
                break;
        }

        // Any view type other than 0 or 1 returns null.
        return null;
    }

    public final class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(View itemView) {
            super(itemView);
        }
    }
}
