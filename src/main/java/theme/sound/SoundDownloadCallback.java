/*
 * Finishes the download that CustomSoundFragment.applySound started for one sound. It does nothing
 * if the fragment has left its activity or the sound is null. An exception, an unzip IOException
 * or an unzip that leaves the sound still not downloaded goes to onDownloadFailed. On a 100
 * percent result it unpacks the zip into the sound path and saves the sound. It then selects the
 * sound, hands it to the editor when listener2 is set, clears the download state and calls
 * applySound again.
 */
package theme.sound;

import common.ZipUtils;
import sound.SoundManager;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.tortaren.TortaRenActivity;

import java.io.File;
import java.io.IOException;

import creator.SoundAdapter;
import creator.ThemeCreatorBridge;
import download.DownloadTask;
import holder.SoundViewHolder;
import selection.SoundSelector;

/**
 * Downloading callback of single sound.
 */
public final class SoundDownloadCallback implements DownloadTask.Listener {

    public final CustomSoundFragment fragment;
    public final Sound sound;
    public final SoundViewHolder holder;
    public final int position;

    /**
     * Creates a sound downloading callback.
     *
     * @param fragment be refreshed when notifying current download task done.
     * @param sound    The instance of the sound to be downloaded.
     * @param holder   The view holder of sound to be downloaded.
     * @param position The position of sound of sounds.
     */
    public SoundDownloadCallback(CustomSoundFragment fragment, Sound sound, SoundViewHolder holder, int position) {
        this.fragment = fragment;
        this.sound = sound;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onComplete(int progress, Exception e) {
        // The task can finish after the fragment is gone, so it stops before touching views or
        // context once the fragment is detached or its activity is finishing.
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()
                || fragment.isDetached()
                || !fragment.isAdded()) {
            return;
        }
        if (sound == null) {
            return;
        }
        if (e != null) {
            e.printStackTrace();
            CustomSoundFragment.onDownloadFailed(fragment, sound, holder);
            return;
        }
        // Only a progress of 100 counts as done; any other value without an exception changes
        // nothing.
        if (progress == 100) {
            try {
                String zipPath = SoundManager.getInstance().getZipPath(sound);
                String soundPath = SoundManager.getInstance().getSoundPath(sound);
                ZipUtils.unzip(new File(zipPath), soundPath);
                // Uses the same test as applySound, so a zip that did not yield the sound counts
                // as a failure.
                if (SoundManager.getInstance().isDownloaded(sound)) {
                    SoundManager.getInstance().saveSound(sound);
                    SoundAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.selectedName = sound.name;
                    }
                    CustomSoundFragment.TortaRenCallback listener = fragment.listener2;
                    if (listener != null) {
                        TortaRenActivity activity = ((ThemeCreatorBridge) listener).activity;
                        activity.customTheme.setSound(sound);
                        activity.previewView.refresh();
                        SoundSelector.getInstance().select(sound);
                    }
                    // Must run before applySound, which returns at once while isDownloading is
                    // still true; it also deletes the zip, now unpacked, and applySound then takes
                    // its selection branch.
                    fragment.resetDownloadState(sound, holder);
                    fragment.applySound(holder, sound, position);
                } else {
                    CustomSoundFragment.onDownloadFailed(fragment, sound, holder);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
                CustomSoundFragment.onDownloadFailed(fragment, sound, holder);
            }
        }
    }
}
