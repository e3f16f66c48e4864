/*
 * Plays key click sounds, either through the system AudioManager key effects or through SoundPool
 * ids loaded for each key group. load picks the sound ids by soundType: type 5 reads files from
 * the downloaded sound folder, and other types look up raw resources by the sound name, either one
 * resource for all keys or four per-key resources. When an audio manager is set, playKey uses it
 * and ignores the pool ids. applyDefault resets the sound setting to the default or off state and
 * asks AudioHapticManager to rebuild the player.
 */
package sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import app.input.AudioHapticManager;

import java.io.File;

import app.util.Utils;

import app.messaging.InputSettings;

public class SoundEffect {
    /**
     * SoundPool ids for each key group. 0 means nothing is loaded, and playKey then stays silent
     * for that key.
     */
    public int deleteSoundId;
    public int enterSoundId;
    public Context context;
    public AudioManager audioManager;
    public int normalSoundId;
    public SoundPool pool;
    public String soundName;
    /**
     * A value of 5 selects downloaded files in load. applyDefault sets it to 1.
     */
    public int soundType;
    /**
     * Passed to SoundPool.play and AudioManager.playSoundEffect. setVolume stores a quarter of the
     * requested value.
     */
    public float volume;
    public int spaceSoundId;

    /**
     * Loads resId into the pool at priority 1, or returns defaultId when the resource lookup found
     * nothing (id 0).
     */
    public final int loadOrDefault(int resId, int defaultId) {
        return resId != 0 ? this.pool.load(this.context, resId, 1) : defaultId;
    }

    /**
     * Returns 0 for an empty path, which playKey treats as no sound.
     */
    public final int loadFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            return this.pool.load(path, 1);
        }
        return 0;
    }

    public SoundEffect(String str) {
        this.volume = 0.1f;
        this.soundName = str;
    }

    public SoundEffect(SoundPool soundPool, Context context, String str) {
        this.volume = 0.1f;
        this.soundName = str;
        load(soundPool, context, str, null);
    }

    /**
     * The int argument is ignored. The type is always set to 5, so the sound is read from the
     * download folder.
     */
    public SoundEffect(SoundPool soundPool, Context context, String str, int i) {
        this.volume = 0.1f;
        this.soundName = str;
        this.soundType = 5;
        load(soundPool, context, str, null);
    }

    public final void load(SoundPool soundPool, Context context, String str, AudioManager audioManager2) {
        if (soundPool != null && context != null && !TextUtils.isEmpty(str)) {
            this.pool = soundPool;
            this.context = context;
            this.soundName = str;
            String str3 = "";
            // Drops spaces and lowercases the name, so "Soft Click" is looked up as "softclick".
            for (String part : str.toLowerCase().split(" ")) {
                str3 = str3 + part;
            }
            // Ids are reset before loading, so keys without a matching file stay silent instead of
            // keeping the previous sound's ids.
            this.enterSoundId = 0;
            this.spaceSoundId = 0;
            this.deleteSoundId = 0;
            this.normalSoundId = 0;
            if (this.soundType == 5) {
                try {
                    File file = new File(SoundManager.getInstance().getFilePath(this.soundName));
                    if (file.exists() && file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            for (File file2 : listFiles) {
                                // Files are matched by a fragment of their name. If several files
                                // match one group, the last one listed wins.
                                if (file2.getName().contains("_other")) {
                                    this.normalSoundId = loadFile(file2.getAbsolutePath());
                                } else if (file2.getName().contains("_delete")) {
                                    this.deleteSoundId = loadFile(file2.getAbsolutePath());
                                } else if (file2.getName().contains("_enter")) {
                                    this.enterSoundId = loadFile(file2.getAbsolutePath());
                                } else if (file2.getName().contains("_space")) {
                                    this.spaceSoundId = loadFile(file2.getAbsolutePath());
                                }
                            }
                        }
                    }
                    // Returns even when the folder is missing or empty, leaving all ids at 0. Only
                    // an exception reaches applyDefault.
                    return;
                } catch (Exception e) {
                    // falls back to the default sound below
                }
            } else {
                // A single raw resource named after the sound serves all four keys.
                int identifier = context.getResources().getIdentifier(str3, "raw", "com.ikeyboard.theme.pink.roses");
                if (identifier != 0) {
                    try {
                        int load = soundPool.load(context, identifier, 1);
                        this.enterSoundId = load;
                        this.spaceSoundId = load;
                        this.deleteSoundId = load;
                        this.normalSoundId = load;
                        return;
                    } catch (Exception e) {
                        // falls back to the default sound below
                    }
                } else {
                    // Otherwise per-key resources are used. A missing delete, enter or space
                    // resource falls back to the normal id, and a missing normal resource leaves
                    // 0. For example, with only softclick_other and softclick_space, delete and
                    // enter reuse the other sound.
                    int otherId = context.getResources().getIdentifier(str3 + "_other", "raw", "com.ikeyboard.theme.pink.roses");
                    int deleteId = context.getResources().getIdentifier(str3 + "_delete", "raw", "com.ikeyboard.theme.pink.roses");
                    int enterId = context.getResources().getIdentifier(str3 + "_enter", "raw", "com.ikeyboard.theme.pink.roses");
                    int spaceId = context.getResources().getIdentifier(str3 + "_space", "raw", "com.ikeyboard.theme.pink.roses");
                    try {
                        this.normalSoundId = loadOrDefault(otherId, 0);
                        this.deleteSoundId = loadOrDefault(deleteId, this.normalSoundId);
                        this.enterSoundId = loadOrDefault(enterId, this.normalSoundId);
                        this.spaceSoundId = loadOrDefault(spaceId, this.normalSoundId);
                        return;
                    } catch (Exception e) {
                        // falls back to the default sound below
                    }
                }
            }
            applyDefault(context, audioManager2);
        }
    }

    /**
     * Sets the audio manager so playKey uses system effects. It records "Default" or "Sound Off"
     * in both the name and the saved setting, according to the current sound switch, then rebuilds
     * the player in the background.
     */
    public final void applyDefault(Context context, AudioManager audioManager2) {
        this.audioManager = audioManager2;
        boolean isSoundOn = InputSettings.isSoundOn();
        this.soundType = 1;
        String str = "Sound Off";
        if (isSoundOn) {
            this.soundName = "Default";
        } else {
            this.soundName = str;
        }
        String str2 = "Default";
        if (!isSoundOn) {
            str2 = str;
        }
        InputSettings.setKeySound(str2);
        AudioHapticManager.getInstance().initSoundInBackground();
    }

    /**
     * Keeps only the name and type. Nothing is loaded until load runs with a pool and context.
     */
    public SoundEffect(String str, int i) {
        this.volume = 0.1f;
        this.soundName = str;
        this.soundType = i;
    }

    public SoundEffect(AudioManager audioManager2) {
        this.audioManager = audioManager2;
        this.soundName = "Default";
    }

    /**
     * Builds a loaded copy for a new pool. "Default" uses only system effects. "Theme.Sound" gets
     * the audio manager and is still passed to load. Other names load with soundType 0, so raw
     * resources rather than downloaded files are used.
     */
    public SoundEffect(SoundEffect soundEffect, Context context, SoundPool soundPool, AudioManager audioManager2) {
        if (soundEffect != null && context != null && soundPool != null && audioManager2 != null) {
            this.volume = soundEffect.volume;
            if ("Theme.Sound".equals(soundEffect.soundName)) {
                this.audioManager = audioManager2;
            } else if ("Default".equals(soundEffect.soundName)) {
                this.audioManager = audioManager2;
                this.soundName = "Default";
                return;
            }
            load(soundPool, context, soundEffect.soundName, audioManager2);
        }
    }

    /**
     * Same as the copy constructor above, but sets the type first, so a type 5 sound loads from
     * the download folder.
     */
    public SoundEffect(SoundEffect soundEffect, Context context, SoundPool soundPool, AudioManager audioManager2, int i) {
        if (soundEffect != null && context != null && soundPool != null && audioManager2 != null) {
            this.soundType = i;
            this.volume = soundEffect.volume;
            if ("Theme.Sound".equals(soundEffect.soundName)) {
                this.audioManager = audioManager2;
            } else if ("Default".equals(soundEffect.soundName)) {
                this.audioManager = audioManager2;
                this.soundName = "Default";
                return;
            }
            load(soundPool, context, soundEffect.soundName, audioManager2);
        }
    }

    /**
     * An audio manager takes priority over the pool, and each key group has its own system effect
     * id. With neither, or with a 0 pool id, the key is silent.
     */
    public void playKey(KeyType keyType) {
        int i;
        int i2;
        switch (keyType) {
            case Key_Normal:
                AudioManager audioManager2 = this.audioManager;
                if (audioManager2 != null) {
                    audioManager2.playSoundEffect(5, this.volume);
                    return;
                }
                SoundPool soundPool = this.pool;
                if (soundPool != null && (i2 = this.normalSoundId) != 0) {
                    soundPool.play(i2, this.volume, this.volume, 0, 0, 1.0f);
                    return;
                }
                return;
            case Key_Enter:
                AudioManager audioManager3 = this.audioManager;
                if (audioManager3 != null) {
                    audioManager3.playSoundEffect(8, this.volume);
                    return;
                }
                SoundPool soundPool2 = this.pool;
                if (soundPool2 != null && (i = this.enterSoundId) != 0) {
                    soundPool2.play(i, this.volume, this.volume, 0, 0, 1.0f);
                    return;
                }
                return;
            case Key_Space:
                AudioManager audioManager4 = this.audioManager;
                if (audioManager4 != null) {
                    audioManager4.playSoundEffect(6, this.volume);
                    return;
                }
                SoundPool soundPool3 = this.pool;
                if (soundPool3 != null && this.spaceSoundId != 0) {
                    soundPool3.play(this.spaceSoundId, this.volume, this.volume, 0, 0, 1.0f);
                    return;
                }
                return;
            case Key_Del:
                AudioManager audioManager5 = this.audioManager;
                if (audioManager5 != null) {
                    audioManager5.playSoundEffect(7, this.volume);
                    return;
                }
                SoundPool soundPool4 = this.pool;
                if (soundPool4 != null && this.deleteSoundId != 0) {
                    soundPool4.play(this.deleteSoundId, this.volume, this.volume, 0, 0, 1.0f);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Drops the pool, context and audio manager references. Afterwards playKey plays nothing.
     */
    public final void release() {
        this.audioManager = null;
        this.context = null;
        this.pool = null;
    }

    /**
     * Two effects match when they share a sound name, or when both play through an audio manager,
     * whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof SoundEffect) {
            SoundEffect soundEffect = (SoundEffect) obj;
            if (soundEffect.soundName != null && soundEffect.soundName.equals(this.soundName)) {
                return true;
            }
            if (soundEffect.audioManager != null && this.audioManager != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A value of -1 means use 0.1. The value is then quartered, so 0.8 is stored as 0.2 and -1 as
     * 0.025.
     */
    public final void setVolume(float f) {
        if (Utils.almostEqual(f, -1.0f)) {
            f = 0.1f;
        }
        this.volume = f / 4.0f;
    }
}
