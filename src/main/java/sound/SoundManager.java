/*
 * Keeps track of key sounds. It builds SoundEffect objects from Sound records, applies them to
 * AudioHapticManager and the input settings, and stores downloaded sounds under a sound folder.
 * Each saved Sound is written as JSON to a file named after it. Its name is then put at the front
 * of a JSON list of keys, which is cached in soundKeys and written back on an IO worker. Type 5
 * sounds live in a directory named after the sound inside the sound folder.
 */
package sound;

import android.text.TextUtils;

import appcontext.AppContextHolder;

import com.google.gson.Gson;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

import feature.config.FeatureConfigManager;

import app.input.AudioHapticManager;

import java.io.File;
import java.util.ArrayList;

import service.ServiceLocator;
import service.ServiceType;

import app.messaging.InputSettings;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

import util.FileUtils;
import util.Logger2;

public final class SoundManager {
    /**
     * Created lazily with double-checked locking. volatile makes the constructed instance visible
     * to other threads.
     */
    public static volatile SoundManager instance;
    /**
     * Cached list of saved sound names, newest first. loadSoundKeys returns it without storing it,
     * and saveSound assigns it.
     */
    public ArrayList<String> soundKeys;
    public String soundDir = FileUtils.getDir(AppContextHolder.getInstance().getContext(), "/sound").getAbsolutePath();

    public static SoundManager getInstance() {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the key list only while the cache is empty. A missing file, empty text or bad JSON
     * gives null.
     */
    public final ArrayList<String> loadSoundKeys() {
        if (this.soundKeys != null) {
            return this.soundKeys;
        }
        try {
            String readString = FileUtils.readString(AppContextHolder.getInstance().getContext(), "sound_keys");
            if (!TextUtils.isEmpty(readString)) {
                try {
                    return new Gson().fromJson(readString, ArrayList.class);
                } catch (Exception e) {
                    Logger2.log(e);
                    return null;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static void applySound(Sound sound) {
        boolean z;
        if (sound.type == 4) {
            Theme2 theme = ThemeManager.Holder.instance.currentTheme;
            if (theme != null && theme.supportsDrag()) {
                theme.onApply();
            }
        }
        AppContextHolder.getInstance().getContext();
        SoundEffect sound2 = createSound(sound);
        // Sound is switched off only for type 1 records whose pkgName is a suffix of "Sound Off",
        // such as "Sound Off" itself or "Off".
        if (sound.type != 1 || !"Sound Off".endsWith(sound.pkgName)) {
            z = true;
        } else {
            z = false;
        }
        ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).setSoundEnabled(z);
        // A type 5 sound is saved to the setting by name, and only once its folder holds files.
        // Other types save their package name.
        if (sound.type == 5) {
            if (getInstance().isDownloaded(sound)) {
                InputSettings.setKeySound(sound.name);
            }
        } else {
            InputSettings.setKeySound(sound.pkgName);
        }
        AudioHapticManager.getInstance().setSoundPlayer(sound2);
        AudioHapticManager.getInstance().initSoundInBackground();
    }

    /**
     * Maps the type to an unloaded effect. Type 1 gives a Default effect or null; types 2 and 5
     * give a SoundEffect named after the sound; type 3 gives a ScoreSound and type 4 a
     * StreamSound, both keyed by package name; any other type gives null.
     */
    public static SoundEffect createSound(Sound sound) {
        if (sound == null) {
            return null;
        }
        int i = sound.type;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return new ScoreSound(sound.pkgName);
                }
                if (i == 4) {
                    return new StreamSound(sound.pkgName);
                }
                if (i != 5) {
                    return null;
                }
            }
            return new SoundEffect(sound.name, sound.type);
        } else if ("Sound Off".endsWith(sound.pkgName)) {
            return null;
        } else {
            if ("Default".endsWith(sound.pkgName)) {
                return new SoundEffect("Default", sound.type);
            }
            return null;
        }
    }

    public final String getFilePath(String str) {
        return getSoundDir() + File.separator + str;
    }

    /**
     * Counts as downloaded only when the sound's folder exists and lists at least one entry.
     */
    public final boolean isDownloaded(Sound sound) {
        if (sound == null) {
            return false;
        }
        File file = new File(getSoundPath(sound));
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            return false;
        }
        return true;
    }

    public final void saveSoundKeys(ArrayList<String> arrayList) {
        // Writes on an IO thread and finishes on the UI thread, with no result callback.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new SaveKeysCallback(arrayList)).submit(WorkMode.UI(), null);
    }

    public static final class SaveKeysCallback implements WorkMan.WorkNextCallback {
        public final ArrayList keys;

        public SaveKeysCallback(ArrayList arrayList) {
            this.keys = arrayList;
        }

        @Override
        public final Object work(Object o) {
            try {
                String json = new Gson().toJson(this.keys);
                FileUtils.writeString(AppContextHolder.getInstance().getContext(), "sound_keys", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public final void saveSound(Sound sound) {
        if (sound != null && !TextUtils.isEmpty(sound.name)) {
            try {
                String json = new Gson().toJson(sound);
                FileUtils.writeString(AppContextHolder.getInstance().getContext(), sound.name, json);
                String name = sound.name;
                try {
                    if ((this.soundKeys = loadSoundKeys()) == null) {
                        this.soundKeys = new ArrayList<>();
                    }
                    // Adds the name at the front without removing an earlier entry, so saving the
                    // same name twice lists it twice.
                    this.soundKeys.add(0, name);
                    saveSoundKeys(this.soundKeys);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final String getZipPath(Sound sound) {
        if (sound == null) {
            return "";
        }
        return getSoundDir() + File.separator + sound.name + ".zip";
    }

    public final String getSoundPath(Sound sound) {
        if (sound == null) {
            return "";
        }
        return getSoundDir() + File.separator + sound.name;
    }

    public final ArrayList<Sound> getBuiltinSounds() {
        ArrayList<Sound> arrayList = new ArrayList<>();
        Theme2 theme = ThemeManager.Holder.instance.currentTheme;
        if (theme != null && theme.supportsDrag()) {
            Sound sound = new Sound();
            sound.type = 4;
            sound.pkgName = "Theme.Sound";
            arrayList.add(sound);
        }
        return arrayList;
    }

    /**
     * Returns how many sounds to keep. All are kept when there are three or fewer. Otherwise the
     * count is reduced by the configured percent of the sounds beyond the third, rounded up, and
     * never drops below 3. With 11 sounds and 50 percent, ceil(0.5 × 8) = 4 are removed, giving 7.
     * An unreadable setting counts as 0 and keeps all.
     */
    public final int getKeepCount(ArrayList<Sound> arrayList) {
        int i2;
        String string = FeatureConfigManager.InstanceHolder.instance.getString("sound_lock_percent", "0");
        try {
            i2 = Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
            i2 = 0;
        }
        int size = arrayList.size();
        if (size <= 3) {
            return size;
        }
        return Math.max(3, size - (int) Math.ceil((((float) i2) / 100.0f) * ((float) (size - 3))));
    }

    /**
     * Recomputes the folder path if the field has been emptied.
     */
    public final String getSoundDir() {
        if (TextUtils.isEmpty(this.soundDir)) {
            this.soundDir = FileUtils.getDir(AppContextHolder.getInstance().getContext(), "/sound").getAbsolutePath();
        }
        return this.soundDir;
    }
}
