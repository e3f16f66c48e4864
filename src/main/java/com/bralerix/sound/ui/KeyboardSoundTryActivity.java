/*
 * Fills in the BindingActivity steps. It inflates its layout, sets a tryout touch listener on the
 * root, and makes a click on keyboardView play the key sound for 'a'. It also loads the sound
 * volume from the settings service into a LiveData that UiChangeObserver watches.
 */
package com.bralerix.sound.ui;

import androidx.lifecycle.MutableLiveData;

import com.ikeyboard.theme.pink.roses.R;

import app.input.AudioHapticManager;
import app.messaging.InputSettings;
import app.observer.UiChangeObserver;
import app.observers.TryoutTouchListener;
import base.BindingActivity;
import databinding.SoundTryBinding;
import service.ServiceLocator;
import service.ServiceType;

/**
 * Try-out of the key sound: a tap on the keyboard area plays the key sound through the sound
 * manager, and the bar shows the key-sound volume.
 */
public final class KeyboardSoundTryActivity extends BindingActivity<SoundTryBinding> {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public final MutableLiveData<Float> volume = new MutableLiveData<>();

    public static final class Companion {
    }

    @Override
    public SoundTryBinding inflateBinding() {
        return new SoundTryBinding(null, getLayoutInflater().inflate(R.layout.activity_sound_try, null, false));
    }

    @Override
    public void initViews() {
        binding.getRoot().setOnTouchListener(new TryoutTouchListener(this));
        binding.keyboardView.setOnClickListener(view -> AudioHapticManager.getInstance().playKeySound('a', null));
    }

    @Override
    public void setupObservers() {
        // LiveData keeps its last value, so this observer also receives a volume set before it was
        // attached.
        volume.observe(this, new UiChangeObserver(this, 2));
    }

    @Override
    public void initData() {
        AudioHapticManager.getInstance().initSoundInBackground();
        // The settings service is cast to InputSettings. LiveData passes the value on to the
        // observer once the activity is active.
        volume.setValue(((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).getSoundVolume());
    }
}
