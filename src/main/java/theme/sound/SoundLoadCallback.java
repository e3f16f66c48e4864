/*
 * Feeds server sounds into the fragment's shared lists. onStart refreshes the grid with the lists
 * as they stand, so local sounds show while the request runs. onSuccess merges the server's
 * sound_list into the free and VIP lists and refreshes again, skipping both steps when the
 * fragment has left its activity. onSubscribe stores the subscription in the page's disposables
 * list, creating that list when it is absent.
 */
package theme.sound;

import androidx.annotation.NonNull;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import base.BasePageFragment;
import network.ApiCallback;
import disposable.Disposable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Callback impl of loading sound data set.
 */
public final class SoundLoadCallback extends ApiCallback {

    @NonNull
    public final CustomSoundFragment fragment;
    public final ArrayList<Sound> freeSounds;
    public final ArrayList<Sound> vipSounds;

    /**
     * Creates a sound load callback.
     *
     * @param fragment the sound data set fragment ui.
     */
    public SoundLoadCallback(
            @NonNull CustomSoundFragment fragment,
            ArrayList<Sound> freeSounds,
            ArrayList<Sound> vipSounds
    ) {
        this.fragment = fragment;
        this.freeSounds = freeSounds;
        this.vipSounds = vipSounds;
    }

    @Override
    public final void onStart() {
        CustomSoundFragment.refreshSounds(fragment, freeSounds, vipSounds);
    }

    @Override
    public final void onSuccess(Object result) {
        Sound sound = (Sound) result;
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()
                || fragment.isDetached()
                || !fragment.isAdded()) {
            return;
        }
        if (sound != null) {
            ArrayList<Sound> soundList = sound.sound_list;
            if (soundList != null && !soundList.isEmpty()) {
                // Reverses sound_list in place because each item is inserted at a fixed index,
                // which turns the order back. VIP items at index 0 end in server order. Free items
                // are appended until there are two free sounds, then go in at index 2. E.g. free
                // [a, b] and server free [x, y] reversed to [y, x] give [a, b, y], then [a, b, x,
                // y].
                Collections.reverse(soundList);
                for (Sound sound1 : soundList) {
                    ArrayList<Sound> soundList1;
                    int index = 0;
                    if (sound1.vip_status == 0) {
                        if (freeSounds.size() <= 1) {
                            freeSounds.add(sound1);
                            continue;
                        }
                        soundList1 = freeSounds;
                        index = 2;
                    } else {
                        soundList1 = vipSounds;
                    }
                    soundList1.add(index, sound1);
                }
            }
        }
        CustomSoundFragment.refreshSounds(fragment, freeSounds, vipSounds);
    }

    @Override
    public final void onSubscribe(Disposable paramDisposable) {
        BasePageFragment page = fragment;
        int defaultIndex = CustomSoundFragment.DEFAULT_INDEX;
        if (paramDisposable != null) {
            if (page.disposables == null) {
                page.disposables = new ArrayList<>();
            }
            page.disposables.add(paramDisposable);
        }
    }
}
