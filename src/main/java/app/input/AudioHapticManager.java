/*
 * Plays key-click sounds and vibration for the keyboard through one shared singleton.
 * initSystemServices fetches the Vibrator and AudioManager, and playKeySound and isRingerNormal
 * need both before any sound can play. initSoundInBackground then runs the sound setup off the
 * main thread: it decides soundAllowed from the ringer mode, creates the shared SoundPool and
 * calls loadSoundTheme. loadSoundTheme and setSoundPlayer both replace soundPlayer after releasing
 * the old one, and every pool-based player shares the single soundPool field. performKeyHaptic
 * reads the vibration settings and either vibrates for a set time or falls back to the view's own
 * haptic feedback.
 */
package app.input;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.messaging.InputSettings;
import appcontext.AppContextHolder;
import app.rx.observer.RunnableCompletable;
import app.rx.observer.ObserveOnCompletableObserver;
import app.rx.observer.ResumeCompletableObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import util.Logger2;
import app.keyboard.Key;
import service.ServiceLocator;
import service.ServiceType;
import sound.KeyType;
import sound.ScoreSound;
import sound.SoundEffect;
import sound.SoundManager;
import sound.StreamSound;

public final class AudioHapticManager {

    public AudioManager audioManager;
    /**
     * Created under the class lock in getInstance; volatile so other threads see the fully built
     * object.
     */
    public static volatile AudioHapticManager instance;
    /**
     * Created lazily with at most two simultaneous streams on the system stream, then reused
     * across theme changes.
     */
    public SoundPool soundPool;
    /**
     * Set from isRingerNormal during the background setup; playKeySound stays silent while it is
     * false.
     */
    public boolean soundAllowed;
    public SoundEffect soundPlayer;
    public Vibrator vibrator;



    /**
     * Builds soundPlayer from the stored key-sound name. If the chosen source is unavailable, it
     * installs the AudioManager click player instead and saves "Default", so the next load takes
     * that path directly.
     */
    public final void loadSoundTheme(Context context) {
        boolean fallback = false;
        SoundEffect soundEffect = this.soundPlayer;
        if (soundEffect != null) {
            // Released before anything replaces it so its loaded sounds do not linger in the
            // shared pool.
            soundEffect.release();
        }
        if (this.soundPool == null) {
            this.soundPool = new SoundPool(2, 1, 0);
        }
        context.getApplicationContext();
        String soundName = InputSettings.getKeySound("Default");
        // Theme sounds need a cached theme that supports drag; without one, fallback becomes true.
        if ("Theme.Sound".equals(soundName)) {

            Theme2 theme2 = ThemeManager.Holder.instance.attributeCache;
            fallback = theme2 == null || !theme2.supportsDrag();
            if (!fallback) {
                this.soundPlayer = new StreamSound(this.soundPool, context, soundName, this.audioManager);
            }
        } else {
            // Names with this prefix are treated as package names of separate sound packs, and a
            // pack is used only if the package manager finds it installed.
            if (soundName.startsWith("com.ikeyboard.sound")) {
                boolean installed;
                if (!TextUtils.isEmpty(soundName)) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        installed = packageManager.getPackageInfo(soundName, 0) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                } else {
                    installed = false;
                }
                fallback = !installed;
                if (!fallback) {
                    this.soundPlayer = new ScoreSound(this.soundPool, context, soundName);
                }
            } else if (soundName.equals("Default")) {
                this.soundPlayer = new SoundEffect(this.audioManager);
                fallback = false;
            } else {
                // Other names are loaded into the shared pool. When the name is absent from
                // SoundManager's key list, or that list is null or empty, the player counts as
                // failed only if it has no AudioManager and either no loaded sound id or no pool.
                ArrayList<String> soundNames = SoundManager.getInstance().loadSoundKeys();
                if (soundNames == null || soundNames.isEmpty()) {
                    SoundEffect soundEffect2 = new SoundEffect(this.soundPool, context, soundName);
                    this.soundPlayer = soundEffect2;
                    fallback = soundEffect2.audioManager == null && (soundEffect2.normalSoundId == 0 || soundEffect2.pool == null);
                } else if (!soundNames.contains(soundName)) {
                    SoundEffect soundEffect3 = new SoundEffect(this.soundPool, context, soundName);
                    this.soundPlayer = soundEffect3;
                    fallback = soundEffect3.audioManager == null && (soundEffect3.normalSoundId == 0 || soundEffect3.pool == null);
                } else {
                    // Names listed by SoundManager get the extra constructor argument 5 and are
                    // accepted without a check.
                    this.soundPlayer = new SoundEffect(this.soundPool, context, soundName, 5);
                    fallback = false;
                }
            }
        }
        // For example, an uninstalled sound pack leaves fallback true, so the plain player is
        // installed and the setting is rewritten to Default.
        if (fallback) {
            this.soundPlayer = new SoundEffect(this.audioManager);
            context.getApplicationContext();
            InputSettings.setKeySound("Default");
        }
    }

    /**
     * Runs TaskRunnable type 0 on the io scheduler and observes the outcome on the main thread,
     * with RxJava's subscribeOn/observeOn chain wired by hand.
     */
    public final void initSoundInBackground() {
        RunnableCompletable source = new RunnableCompletable(new TaskRunnable(this, 0));
        // subscribes on a background scheduler and delivers results on the main thread
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        Scheduler observeScheduler = AndroidSchedulers.mainThread();

        CompletableObserver observer = new CompletableObserver() {
            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable error) {
                // If the background run failed, the same setup is repeated here on the main
                // thread: re-check the ringer, create the pool when missing, then load the theme.
                AudioHapticManager.this.soundAllowed = AudioHapticManager.this.isRingerNormal();
                if (!AudioHapticManager.this.soundAllowed || AudioHapticManager.this.soundPool != null) {
                    return;
                }
                try {
                    Theme2 theme2 = ThemeManager.Holder.instance.attributeCache;
                    if(theme2!=null){
                        if(theme2.supportsDrag()){
                            theme2.onApply();
                        }
                    }
                    AudioHapticManager.this.soundPool = new SoundPool(2, 1, 0);
                } catch (Throwable error2) {
                    Logger2.log(error2);
                }
                AudioHapticManager.this.loadSoundTheme(AppContextHolder.getInstance().getContext());
            }
        };
        Objects.requireNonNull(observer, "observer is null");
        try {
            // The observeOn wrapper hands completion or error to the main thread, and the resume
            // observer runs the source when the io scheduler executes it.
            CompletableObserver observeOnObserver = new ObserveOnCompletableObserver(observer, observeScheduler);
            Objects.requireNonNull(observeOnObserver, "observer is null");
            try {
                ResumeCompletableObserver subscribeOnObserver = new ResumeCompletableObserver(observeOnObserver, source);
                observeOnObserver.onSubscribe(subscribeOnObserver);
                Disposable scheduled = subscribeScheduler.scheduleDirect(subscribeOnObserver);
                // Storing the scheduled task in the observer's task slot lets a later dispose
                // cancel the pending run.
                DisposableHelper.replace(subscribeOnObserver.task, scheduled);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
                NullPointerException exception = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                exception.initCause(error);
                throw exception;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
            NullPointerException exception = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            exception.initCause(error);
            throw exception;
        }
    }

    /**
     * Maps the key code to a sound category (-5 delete, 10 enter, 32 space, anything else normal)
     * and plays it at the volume from settings. Nothing plays unless an AudioManager, a player and
     * soundAllowed are all present.
     */
    public final void playKeySound(int code, Key key) {
        KeyType keyType;
        if (this.audioManager != null && this.soundPlayer != null && this.soundAllowed) {
            if (code != -5) {
                if (code != 10) {
                    if (code != 32) {
                        keyType = KeyType.Key_Normal;
                    } else {
                        keyType = KeyType.Key_Space;
                    }
                } else {
                    keyType = KeyType.Key_Enter;
                }
            } else {
                keyType = KeyType.Key_Del;
            }
            float volume = ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).getSoundVolume();
            boolean handled = true;
            this.soundPlayer.setVolume(volume);
            SoundEffect soundEffect = this.soundPlayer;
            // Stream players first ask the theme for a per-key sound id. A positive id is played
            // directly. Zero or any other value except -1 falls back to the category sound. -1,
            // which is also the result when no theme is cached, ends the call without playing
            // anything.
            if (soundEffect instanceof StreamSound && key != null) {
                StreamSound streamSound = (StreamSound) soundEffect;
                SoundPool pool = streamSound.pool;
                if (pool != null) {
                    Theme2 theme2 = ThemeManager.Holder.instance.attributeCache;
                    int soundId = -1;
                    if(theme2!=null){
                        soundId = theme2.getKeySound(key, pool);
                    }
                    if (soundId > 0) {
                        streamSound.playWithRetry(soundId);
                    } else if (soundId != -1) {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                if (!handled) {
                    streamSound.playKey(keyType);
                    return;
                }
                return;
            }
            soundEffect.playKey(keyType);
        }
    }

    /**
     * Vibrates for time milliseconds: on API 26 and later as a one-shot effect at the default
     * amplitude (-1), earlier through the long overload. Failures are caught and logged only when
     * verbose logging is enabled for the tag.
     */
    public final void vibrate(long time) {
        Vibrator vib = this.vibrator;
        if (vib != null) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    vib.vibrate(VibrationEffect.createOneShot(time, -1));
                } else {
                    vib.vibrate(time);
                }
            } catch (Exception e) {
                if (Log.isLoggable("AudioHapticManager", 2)) {
                    Log.e("AudioHapticManager", "vibrator error occurred ", e);
                }
            }
        }
    }

    /**
     * Does nothing when vibration is disabled. A cached duration of -1 means not yet read, so it
     * is loaded from preferences and stored back on the settings object. Any other negative
     * duration uses the view's keyboard-tap haptic (constant 3) with flag 2, which ignores the
     * global haptic setting; a null view then gives no feedback.
     */
    public final void performKeyHaptic(View view) {
        InputSettings inputSettings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        if (!inputSettings.isVibrationEnabled()) {
            return;
        }
        int duration = inputSettings.vibrationDuration;
        if (duration == -1) {
            duration = InputSettings.getVibrationDuration(inputSettings.preferences, inputSettings.context.getResources());
            inputSettings.vibrationDuration = duration;
        }
        if (duration < 0) {
            if (view != null) {
                try {
                    view.performHapticFeedback(3, 2);
                } catch (Exception e) {
                }
            }
            return;
        }
        int currentDuration = inputSettings.vibrationDuration;
        if (currentDuration == -1) {
            currentDuration = InputSettings.getVibrationDuration(inputSettings.preferences, inputSettings.context.getResources());
            inputSettings.vibrationDuration = currentDuration;
        }
        vibrate(currentDuration);
    }



    /**
     * Double-checked locking: the unlocked read keeps later calls cheap, and the second check
     * inside the lock stops two threads from both creating an instance.
     */
    public static AudioHapticManager getInstance() {
        if (instance == null) {
            synchronized (AudioHapticManager.class) {
                if (instance == null) {
                    instance = new AudioHapticManager();
                }
            }
        }
        return instance;
    }

    public final boolean hasVibrator() {
        Vibrator vib = this.vibrator;
        return vib != null && vib.hasVibrator();
    }

    /**
     * Fills in the services on the static instance rather than on this, so getInstance must
     * already have run. It acts only while audioManager is null and a context exists, so later
     * calls keep the first services.
     */
    public final void initSystemServices() {
        AudioHapticManager audioHapticManager = instance;
        Context context = AppContextHolder.getInstance().getContext();
        if (audioHapticManager.audioManager == null && context != null) {
            audioHapticManager.vibrator = (Vibrator) context.getSystemService("vibrator");
            AudioManager audio = (AudioManager) context.getSystemService("audio");
            audioHapticManager.audioManager = audio;
        }
    }

    /**
     * True only when sound is enabled in settings, an AudioManager exists and the ringer mode is 2
     * (normal). Silent or vibrate mode, or any exception from the AudioManager, gives false.
     */
    public final boolean isRingerNormal() {
        boolean normalMode;
        boolean soundEnabled = ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).isSoundEnabled();
        boolean result = false;
        if (!soundEnabled || this.audioManager == null) {
            return false;
        }
        try {
            if (this.audioManager.getRingerMode() == 2) {
                normalMode = true;
            } else {
                normalMode = false;
            }
            if (normalMode) {
                result = true;
            }
        } catch (Throwable error) {
        }
        return result;
    }

    /**
     * Installs a copy of the given player bound to this manager's pool and AudioManager, keeping
     * its subclass. A player equal to the current one is left in place without release; null
     * releases the current player and clears the field.
     */
    public final void setSoundPlayer(SoundEffect soundEffect) {
        if (AppContextHolder.getInstance().getContext() == null) {
            return;
        }
        // The players are built around the AudioManager, which no keyboard may have set yet.
        initSystemServices();
        SoundEffect currentPlayer = this.soundPlayer;
        if (currentPlayer != null && currentPlayer.equals(soundEffect)) {
            return;
        }
        SoundEffect previousPlayer = this.soundPlayer;
        if (previousPlayer != null) {
            previousPlayer.release();
        }
        if (soundEffect == null) {
            this.soundPlayer = null;
            return;
        }

        // A drag-capable cached theme gets onApply before the pool is prepared, the same step the
        // background setup takes.
        Theme2 theme2 = ThemeManager.Holder.instance.attributeCache;
        if(theme2!=null){
            if(theme2.supportsDrag()){
                theme2.onApply();
            }
        }
        if (this.soundPool == null) {
            this.soundPool = new SoundPool(2, 1, 0);
        }
        if (soundEffect instanceof ScoreSound) {
            this.soundPlayer = new ScoreSound(soundEffect, AppContextHolder.getInstance().getContext(), this.soundPool);
        } else if (soundEffect instanceof StreamSound) {
            this.soundPlayer = new StreamSound(soundEffect, AppContextHolder.getInstance().getContext(), this.soundPool, this.audioManager);
        } else {
            this.soundPlayer = new SoundEffect(soundEffect, AppContextHolder.getInstance().getContext(), this.soundPool, this.audioManager, soundEffect.soundType);
        }
    }
}
