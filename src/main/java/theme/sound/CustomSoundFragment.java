/*
 * Shows sounds in a five-column grid and applies or downloads the chosen one. onViewCreated builds
 * the adapter with the saved or passed selection and fills a free list from local and built-in
 * sounds. It then asks the sound service for server sounds through SoundLoadCallback, which calls
 * refreshSounds to merge the free and VIP lists into the shared sounds list the adapter shows.
 * applySound starts a DownloadTask for an undownloaded sound of type 5, with SoundDownloadCallback
 * handling the result. Any other sound is marked selected and handed to the theme editor when
 * listener2 is set, or opened in its detail page otherwise.
 */
package theme.sound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;
import app.analytics.EventLogger;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.TortaRenActivity;

import appcontext.AppContextHolder;
import creator.SoundAdapter;
import creator.ThemeCreatorBridge;
import decoration.GridSpacingDecoration;
import download.DownloadTask;
import holder.SoundViewHolder;
import selection.SoundSelector;
import sound.SoundManager;
import floating.FloatSettings;
import util.FileUtils;
import core.ScreenHelper;
import util.TextUtils2;

import java.util.ArrayList;

public class CustomSoundFragment extends BaseSoundFragment implements SoundAdapter.Listener {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public SoundAdapter adapter;

    /**
     * Combined list the adapter shows: refreshSounds clears it, refills it with free sounds then
     * VIP sounds, and assigns this same list object to adapter.items.
     */
    public ArrayList<Sound> sounds = new ArrayList<>();

    /**
     * When non-null it is cast to ThemeCreatorBridge to reach the editor activity, both here and
     * in SoundDownloadCallback, so any implementation set here must be a ThemeCreatorBridge.
     */
    public TortaRenCallback listener2;

    /**
     * Static so the callbacks can rebuild the grid; free sounds come first, e.g. free [a, b] and
     * VIP [c] give [a, b, c]. Needs fragment.adapter to be set, which onViewCreated does before
     * the server load starts.
     */
    public static void refreshSounds(@NonNull CustomSoundFragment fragment,
                                     @NonNull ArrayList<Sound> freeSounds,
                                     @NonNull ArrayList<Sound> vipSounds) {
        fragment.sounds.clear();
        fragment.sounds.addAll(freeSounds);
        fragment.sounds.addAll(vipSounds);
        SoundAdapter soundAdapter = fragment.adapter;
        ArrayList<Sound> allSounds = fragment.sounds;
        soundAdapter.items = allSounds == null ? new ArrayList<>() : allSounds;
        soundAdapter.notifyDataSetChanged();
    }

    /**
     * Ends a download attempt: deletes the zip at the sound's zip path, hides the row's progress
     * view, clears isDownloading and redraws every item. Does nothing until onViewCreated has
     * created the adapter.
     */
    public final void resetDownloadState(Sound sound, SoundViewHolder holder) {
        if (adapter == null) {
            return;
        }

        FileUtils.deleteFile(SoundManager.getInstance().getZipPath(sound));
        if (holder != null && holder.progressView != null) {
            holder.progressView.setVisibility(View.GONE);
        }

        sound.isDownloading = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns at once while this sound is downloading, so repeated taps start no second task. A
     * type 5 sound not yet on disk is downloaded, or a toast shows when there is no network; any
     * other sound is selected.
     */
    public final void applySound(@Nullable SoundViewHolder holder, Sound sound, int position) {
        if (sound.isDownloading) {
            return;
        }
        if (sound.type == 5
                && !SoundManager.getInstance().isDownloaded(sound)) {
            boolean netAvailable = TextUtils2.isNetworkAvailable(AppContextHolder.getInstance().getContext());
            if (!netAvailable) {
                FloatSettings.showToast(R.string.apply_failed_tip);
            } else {
                getContext();
                EventLogger.logEvent("sound_download", "click", "item", null);

                // Set before the task starts so the early return above blocks duplicate downloads;
                // resetDownloadState clears it on success or failure.
                sound.isDownloading = true;
                DownloadTask downloadTask = new DownloadTask();
                if (holder != null && holder.progressView != null) {
                    holder.progressView.setVisibility(View.VISIBLE);
                }
                downloadTask.url = sound.download_url;
                downloadTask.path = SoundManager.getInstance().getZipPath(sound);
                // The callback keeps holder and position so it can hide the progress view and call
                // applySound again once the zip is unpacked.
                downloadTask.listener = new SoundDownloadCallback(this, sound, holder, position);
                downloadTask.start();
            }
        } else {
            if (adapter != null) {
                // The adapter records the selection by the sound's name.
                adapter.selectedName = sound.name;
                adapter.notifyDataSetChanged();
            }
            if (listener2 != null) {
                TortaRenActivity activity = ((ThemeCreatorBridge) listener2).activity;
                activity.customTheme.setSound(sound);
                activity.previewView.refresh();
                SoundSelector.getInstance().select(sound);
            } else {
                // In the store, with no editor to hand the sound to, the tap opens its detail.
                startActivity(SoundContentActivity.newIntent(requireContext(), sound));
            }
        }
    }

    /**
     * Shared failure path for SoundDownloadCallback: shows the failure toast, deletes the partial
     * zip and resets the row through resetDownloadState, then logs the failure event.
     */
    public static void onDownloadFailed(CustomSoundFragment fragment, Sound sound, SoundViewHolder holder) {
        FloatSettings.showToast(R.string.apply_failed_tip);
        fragment.resetDownloadState(sound, holder);

        fragment.getContext();
        EventLogger.logEvent("sound_download", "fail", "item", null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each created instance starts from an empty list, replacing the one from the field
        // initializer.
        sounds = new ArrayList<>();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_custom_theme_button, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list; relies on recyclerView having been set in
        // onCreateView.
        recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int columns = 5;
        // Spreads the width left after five item cells over six gaps, both edges and four between;
        // e.g. a 1080 px screen with 180 px items gives (1080 - 900) / 6 = 30 px, and integer
        // division drops any remainder.
        int cellSpacing = (ScreenHelper.getScreenWidth(getContext()) -
                getResources().getDimensionPixelSize(R.dimen.custom_theme_btn_item_size) * columns) / (columns + 1);
        RecyclerView.ItemDecoration decoration = new GridSpacingDecoration(cellSpacing);
        recyclerView.addItemDecoration(decoration);
        GridLayoutManager lm = new GridLayoutManager(view.getContext(), columns);
        recyclerView.setLayoutManager(lm);
        // Turns off item animations, so the many notifyDataSetChanged calls redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also reports onScrolled with dy 0 after a layout pass, so this
                // check requests more only on real vertical scrolling.
                if (dy != 0) {
                    requestMore();
                }
            }
        });
        Sound selectedSound = null;
        // A saved state takes precedence; the arguments are read only when there is no saved
        // state.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("key_sound_item")) {
                selectedSound = savedInstanceState.getParcelable("key_sound_item");
            }
        } else if (getArguments() != null) {
            if (getArguments().containsKey("key_sound_item")) {
                selectedSound = getArguments().getParcelable("key_sound_item");
            }
        }
        // With nothing selected, the adapter gets an empty name.
        String selectedSoundName = "";
        if (selectedSound != null) {
            selectedSoundName = selectedSound.name;
        }
        adapter = new SoundAdapter(selectedSoundName);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        SoundService soundService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        ArrayList<Sound> localSounds = soundService.querySoundsFromLocal();
        ArrayList<Sound> freeSounds = new ArrayList<>();
        ArrayList<Sound> vipSounds = new ArrayList<>();
        // Built-in sounds join the local ones, and every one is forced to vip_status 0 so all of
        // them go into the free list.
        localSounds.addAll(SoundManager.getInstance().getBuiltinSounds());
        if (!localSounds.isEmpty()) {
            for (int i = 0; i < localSounds.size(); i++) {
                Sound sound = localSounds.get(i);
                sound.vip_status = 0;
                freeSounds.add(sound);
            }
        }
        // The callback holds these same two lists, so server sounds are inserted into them; its
        // onStart shows the local sounds before the request returns.
        soundService.querySoundsFromServer(new SoundLoadCallback(this, freeSounds, vipSounds));
    }

    /**
     * Logs a show event each time the page becomes visible to the user.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String tag = EventLogger.kbLanguage;
            EventLogger.logEvent("customized_sound", "show", "show", new EventLogger.EventParams());
        }
    }

    /**
     * Holds no methods; the shown code uses it only through a cast to ThemeCreatorBridge.
     */
    public interface TortaRenCallback {
    }
}
