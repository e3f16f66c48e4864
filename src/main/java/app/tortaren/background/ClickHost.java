/*
 * Adapts a flat list of layout items whose type chooses the row: 2 is a group title, 3 is a camera
 * or gallery entry, and anything else is a background picture. A picture row's click goes to a
 * BackgroundClickListener that holds its background and holder. Applying the selection either
 * passes a local Uri straight to the picker's editor or runs a ThemeBackgroundTask, whose
 * callbacks drive the progress bar on the holder last bound to the selected background.
 * selectedBackground, selectedHolder, loadTask and loading are shared between binding, clicks and
 * those callbacks.
 */
package app.tortaren.background;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import app.download.ThemeBackgroundTask;
import creator.BackgroundPickerImpl;
import holders.BackgroundViewHolder;
import tortaren.BackgroundDownloadCallback;

/**
 * The DIY background grid: group headers, the gallery and camera entries and the backgrounds. A
 * picked remote background is downloaded first, then handed to the editor.
 */
public final class ClickHost extends RecyclerView.Adapter<BackgroundViewHolder> implements BackgroundDownloadCallback {
    /** Ids of the backgrounds shipped before the "new" badge existed: 1 to 106. */
    public static final String[] presetIds = new String[106];

    static {
        // Fills index i with the text of i + 1; for example, index 0 holds "1" and index 105 holds
        // "106".
        for (int i = 0; i < presetIds.length; i++) {
            presetIds[i] = String.valueOf(i + 1);
        }
    }

    public final BackgroundFragment fragment;
    public final ArrayList<BackgroundLayoutItem> items = new ArrayList<>();
    public Background selectedBackground;
    public BackgroundViewHolder selectedHolder;
    public String downloadUrl = "";
    public ThemeBackgroundTask loadTask;
    public boolean loading;

    public ClickHost(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Title rows use their own layout; camera, gallery and picture rows share one.
        int layout = viewType == 2 ? R.layout.item_custom_background_title : R.layout.item_custom_background;
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        BackgroundLayoutItem item = items.get(position);
        if (item.type == 2) {
            holder.title.setText(item.group.name);
            return;
        }
        Background background = item.background;
        // The progress bar and badge are reset first because holders are reused for other rows.
        holder.progress.setVisibility(View.GONE);
        holder.newBadge.setVisibility(View.GONE);
        // The check mark needs both the selected background and a non-null picture address, so a
        // selected entry with no picture shows none.
        holder.selectedMark.setVisibility(background == selectedBackground && background.background != null ? View.VISIBLE : View.GONE);
        if (item.type == 3) {
            holder.image.setImageResource(background.icon);
            // A background of type 1 opens the camera; any other type on these rows opens the
            // gallery.
            holder.itemView.setOnClickListener(background.type == 1 ? new CameraClickListener(this) : new GalleryClickListener(this));
            return;
        }
        if (background.background == null) {
            holder.image.setImageDrawable(null);
        } else {
            // Loads the thumbnail when there is one, otherwise the full picture.
            Glide.with(holder.image).load(background.thumbnail != null ? background.thumbnail : background.background).into(holder.image);
            SharedPreferences preferences = holder.itemView.getContext().getSharedPreferences("548464864", 0);
            // The default is true, so any id never stored in this preferences file shows the new
            // badge.
            if (preferences.getBoolean(String.valueOf(background.id), true)) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        if (background == selectedBackground) {
            // Remembers this holder so the download callbacks can drive its progress bar.
            selectedHolder = holder;
        }
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, background, holder));
    }

    /**
     * A bundled or local picture goes to the editor at once; a remote one is downloaded first.
     */
    public final void applySelectedBackground(View view) {
        if (selectedBackground == null) {
            return;
        }
        String url = selectedBackground.background;
        // Redraws every row so the check mark follows the current selection before any loading
        // starts.
        notifyDataSetChanged();
        // An address that does not start with http is parsed as a Uri and applied without a
        // download.
        if (!url.startsWith("http")) {
            applyBackground(Uri.parse(url));
            return;
        }
        // A previous task is cancelled only while it is still marked as loading, before a new one
        // replaces it.
        if (loadTask != null && loading) {
            loadTask.cancel(true);
        }
        loadTask = new ThemeBackgroundTask((Application) view.getContext().getApplicationContext(), this);
        loadTask.execute(url);
    }

    /** Runs once the storage permission asked for a background is granted. */
    public final void handleStoragePermission(View view) {
        applySelectedBackground(view);
    }

    public final void applyBackground(Uri uri) {
        // Nothing is applied unless the fragment's picker listener is a BackgroundPickerImpl; the
        // theme is marked unsaved before the editor gets the image.
        if (fragment.pickerListener instanceof BackgroundPickerImpl) {
            BackgroundPickerImpl picker = (BackgroundPickerImpl) fragment.pickerListener;
            picker.theme.isSaved = false;
            picker.editor.setBackgroundImage(uri, null, true, "background");
        }
    }

    @Override
    public void onDownloadStart() {
        loading = true;
        if (selectedHolder != null) {
            selectedHolder.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (selectedHolder != null) {
            selectedHolder.progress.setProgress(progress);
        }
    }

    @Override
    public void onDownloadFinished() {
        loading = false;
        if (selectedHolder != null) {
            selectedHolder.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadResult(Uri uri, String url) {
        // A null Uri leaves the current background unchanged.
        if (uri != null) {
            applyBackground(uri);
        }
    }

    @Override
    public void onDownloadCancelled() {
        // Cancelling resets the loading flag and hides the progress bar the same way finishing
        // does.
        onDownloadFinished();
    }
}
