/*
 * Shows key sounds in a four-column grid, in a RecyclerView created in code rather than inflated.
 * onCreateView builds the adapter with the current key sound marked and registers the fragment as
 * the adapter's listener. onStart reloads the list on every start, and a tap calls applySound,
 * which opens the sound's detail screen instead of applying the sound.
 */
package sound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.sound.ui.SoundContentActivity;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;

import java.util.ArrayList;

import app.messaging.InputSettings;
import base.BasePageFragment;
import creator.SoundAdapter;
import holder.SoundViewHolder;

/**
 * My downloads' sounds page: the downloaded and built-in key sounds, the current one marked; a
 * tap opens the sound's detail.
 */
public final class SoundManageFragment extends BasePageFragment implements SoundAdapter.Listener {
    public SoundAdapter adapter;

    @Override
    public String getPageName() {
        return "sound";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        adapter = new SoundAdapter(InputSettings.getKeySound("Default"));
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sound service is looked up by name and cast. New items are appended to the list it
        // returns, so that list has to be mutable. Locally stored sounds come first and built-in
        // ones after them.
        ArrayList<Sound> sounds = ((SoundService) SystemContext.getInstance().getSystemService("kika_sound")).querySoundsFromLocal();
        sounds.addAll(SoundManager.getInstance().getBuiltinSounds());
        adapter.items = sounds;
        // The marked name is read again here because the key sound may have changed on the detail
        // screen while this fragment was stopped.
        adapter.selectedName = InputSettings.getKeySound("Default");
        // Both the list and the marked item may differ, so every cell is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void applySound(SoundViewHolder holder, Sound sound, int position) {
        startActivity(SoundContentActivity.newIntent(requireContext(), sound));
    }
}
