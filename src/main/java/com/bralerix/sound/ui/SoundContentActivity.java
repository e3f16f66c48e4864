/*
 * Runs a small state machine in ContentViewModel. A type 5 sound not yet on disk starts at
 * DOWNLOAD; a click moves it to DOWNLOADING and starts a DownloadTask. onComplete unzips and
 * checks the pack, then moves to APPLY or back to DOWNLOAD. A click in APPLY applies the sound and
 * sets state, applied and exit, each watched by an observer attached in setupObservers.
 */
package com.bralerix.sound.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;
import java.io.IOException;

import app.messaging.InputSettings;
import app.observers.ActivityObserver;
import app.observers.ChangeObserver;
import app.observers.DispatchObserver;
import app.ui.layout.SoundPreviewBaseBinding;
import app.ui.layout.SoundPreviewBinding;
import app.ui.observer.ActivityObserver2;
import base.BindingActivity;
import common.ZipUtils;
import download.DownloadTask;
import sound.SoundManager;
import soundstate.SoundState;

/**
 * A keyboard sound's detail: download the sound pack, then set it as the key sound the keyboard
 * plays; once set, the try-out screen opens.
 */
public final class SoundContentActivity extends BindingActivity<SoundPreviewBaseBinding>
        implements View.OnClickListener, DownloadTask.Listener {
    public static final int companionValue = 0;
    public static final int initTrigger = 0;
    public static final int INIT_MARKER = 0;

    public Sound sound;
    public ContentViewModel viewModel;

    public static final class SwitchMapHolder {
        public static final int[] $EnumSwitchMapping$0 = new int[SoundState.values().length];

        static {
            $EnumSwitchMapping$0[SoundState.DOWNLOAD.ordinal()] = 1;
            $EnumSwitchMapping$0[SoundState.DOWNLOADING.ordinal()] = 2;
            $EnumSwitchMapping$0[SoundState.APPLY.ordinal()] = 3;
            $EnumSwitchMapping$0[SoundState.APPLIED.ordinal()] = 4;
        }
    }

    /**
     * All screen state lives in these LiveData, which the observers turn into view changes.
     */
    public static final class ContentViewModel extends ViewModel {
        public final MutableLiveData<SoundState> state = new MutableLiveData<>();
        public final MutableLiveData<String> icon = new MutableLiveData<>();
        public final MutableLiveData<Integer> progress = new MutableLiveData<>();
        public final MutableLiveData<Boolean> applied = new MutableLiveData<>();
        public final MutableLiveData<Boolean> exit = new MutableLiveData<>();
    }

    public static Intent newIntent(Context context, Sound sound) {
        return new Intent(context, SoundContentActivity.class).putExtra("sound", sound);
    }

    @Override
    public SoundPreviewBaseBinding inflateBinding() {
        return new SoundPreviewBinding(null, getLayoutInflater().inflate(R.layout.activity_sound_content, null, false));
    }

    @Override
    public void loadIntentData() {
        // A missing extra leaves sound null, and initData then finishes the activity.
        sound = getIntent().getParcelableExtra("sound");
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
    }

    @Override
    public void initViews() {
        binding.setClickListener(this);
    }

    @Override
    public void setupObservers() {
        viewModel.state.observe(this, new ActivityObserver2(this, 1));
        viewModel.icon.observe(this, new DispatchObserver(this, 0));
        viewModel.progress.observe(this, new ActivityObserver(this, 0));
        viewModel.applied.observe(this, new ChangeObserver(this, 0));
        viewModel.exit.observe(this, new app.ui.observer.ActivityObserver(this, 1));
    }

    @Override
    public void initData() {
        if (sound == null) {
            finish();
            return;
        }
        binding.setText(sound.name);
        viewModel.icon.setValue(sound.icon);
        // Only type 5 sounds need a download, and only until SoundManager reports them as
        // downloaded. Every other type goes straight to APPLY or APPLIED.
        if (sound.type == 5 && !SoundManager.getInstance().isDownloaded(sound)) {
            viewModel.state.setValue(SoundState.DOWNLOAD);
        } else if (isKeySound()) {
            viewModel.state.setValue(SoundState.APPLIED);
            viewModel.applied.setValue(true);
        } else {
            viewModel.state.setValue(SoundState.APPLY);
        }
    }

    private boolean isKeySound() {
        // The stored key sound, or "Default" when none is stored, is compared with the name for
        // type 5 sounds and with pkgName for all others. For example, a type 5 sound whose name
        // equals the stored value counts as applied.
        String keySound = InputSettings.getKeySound("Default");
        return keySound.equals(sound.type == 5 ? sound.name : sound.pkgName);
    }

    @Override
    public void onClick(View view) {
        // Clicks in DOWNLOADING or APPLIED, or before any state is set, do nothing.
        SoundState state = viewModel.state.getValue();
        if (state == SoundState.DOWNLOAD) {
            viewModel.state.setValue(SoundState.DOWNLOADING);
            DownloadTask task = new DownloadTask();
            task.url = sound.download_url;
            // The zip is written to SoundManager's zip path, and the task reports back through
            // onComplete.
            task.path = SoundManager.getInstance().getZipPath(sound);
            task.listener = this;
            task.start();
        } else if (state == SoundState.APPLY) {
            SoundManager.applySound(sound);
            viewModel.state.setValue(SoundState.APPLIED);
            viewModel.applied.setValue(true);
            // exit is set after state and applied, so its observer acts on a sound already marked
            // applied.
            viewModel.exit.setValue(true);
        }
    }

    @Override
    public void onComplete(int progress, Exception e) {
        // Callbacks that arrive after the activity starts finishing are dropped, so no LiveData or
        // toast is touched.
        if (isFinishing()) {
            return;
        }
        // No error and progress under 100 means a progress report. Progress 100 or an error ends
        // the download.
        if (e == null && progress < 100) {
            viewModel.progress.setValue(progress);
            return;
        }
        try {
            if (e != null) {
                // Rethrown so a download error and an unzip or check failure share one catch.
                throw e;
            }
            SoundManager manager = SoundManager.getInstance();
            ZipUtils.unzip(new File(manager.getZipPath(sound)), manager.getSoundPath(sound));
            // After unzipping, isDownloaded must be true; otherwise the pack is rejected.
            if (!manager.isDownloaded(sound)) {
                throw new IOException("not a sound pack: " + sound.download_url);
            }
            manager.saveSound(sound);
            viewModel.progress.setValue(100);
            viewModel.state.setValue(SoundState.APPLY);
        } catch (Exception failure) {
            // Any failure returns to DOWNLOAD, so the next click starts the download over.
            viewModel.state.setValue(SoundState.DOWNLOAD);
            showToast(R.string.apply_failed_tip);
        }
    }
}
