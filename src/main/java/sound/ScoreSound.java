/*
 * Plays a tune across key presses. Each press plays the next note of a comma separated score read
 * from another installed package, whatever key was pressed. Note sound ids are loaded into the
 * pool lazily, the first in loadScore and each later one just before it is needed, and cached in
 * loadedNotes by note name. initFromPackage must run with a pool, a context and a package name
 * before anything plays. The constructor that takes only a name just stores it.
 */
package sound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.SoundPool;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import app.util.Utils;

public final class ScoreSound extends SoundEffect {
    /**
     * Note names in score order, split from the score text. Stays null when no score was read.
     */
    public String[] noteNames;
    public int noteIndex;
    /**
     * Maps a note name to its SoundPool sound id. A note whose load returned 0 is not added, so
     * playKey tries to load it again when the index reaches it.
     */
    public HashMap loadedNotes = new HashMap();
    public String packageName;

    // Reads the comma separated note list from the sound package and preloads the first note.
    public final void loadScore() {
        this.noteIndex = 0;
        Resources resources = this.context.getResources();
        InputStream stream = resources.openRawResource(resources.getIdentifier("score_txt", "raw", this.context.getPackageName()));
        if (stream != null) {
            String score = null;
            StringBuilder stringBuilder = null;
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
                stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utils.closeQuietly(stream);
            }
            // Lines are joined with no separator, so a line "do,re," followed by a line "mi"
            // becomes "do,re,mi".
            if (stringBuilder != null) {
                score = stringBuilder.toString();
            }
            if (!TextUtils.isEmpty(score) && score.trim().length() > 0) {
                // A blank score leaves noteNames as it was before this call.
                this.noteNames = score.split(",");
            }
            String[] strArr = this.noteNames;
            if (strArr != null && strArr.length > 0) {
                // noteIndex was reset to 0 above, so this preloads the first note.
                String note = strArr[this.noteIndex];
                try {
                    int load = this.pool.load(this.context, resources.getIdentifier("note_" + note, "raw", this.context.getPackageName()), 1);
                    if (load != 0) {
                        this.loadedNotes.put(note, load);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public ScoreSound(SoundPool soundPool, Context context, String str) {
        // The cast selects the SoundEffect constructor that loads nothing when its arguments are
        // null. Loading from the package happens in initFromPackage.
        super((SoundPool) null, null, null);
        initFromPackage(soundPool, context, str, true);
    }

    public ScoreSound(String str) {
        super((SoundPool) null, null, null);
        this.packageName = str;
    }

    /**
     * Copies a ScoreSound onto a new pool and context, reloading its score from the stored package
     * name. Any other SoundEffect gives an object with nothing loaded and volume 0.
     */
    public ScoreSound(SoundEffect soundEffect, Context context, SoundPool soundPool) {
        super((SoundEffect) null, null, null, null);
        if (soundEffect instanceof ScoreSound) {
            this.volume = soundEffect.volume;
            String name = ((ScoreSound) soundEffect).packageName;
            initFromPackage(soundPool, context, name, name != null);
        }
    }

    @Override
    public final void playKey(KeyType keyType) {
        if (this.pool != null) {
            String[] notes = this.noteNames;
            if (notes != null) {
                try {
                    // With notes a, b and c and noteIndex 2, a press plays c, moves the index to
                    // (2 + 1) % 3 = 0, and loads a if it is not cached yet.
                    if (this.noteIndex < notes.length) {
                        // If the note never loaded, nothing is played, so the key stays silent.
                        Integer soundId = (Integer) this.loadedNotes.get(notes[this.noteIndex]);
                        if (soundId != null) {
                            this.pool.play(soundId, this.volume, this.volume, 0, 0, 1.0f);
                        }
                    }
                    String[] names = this.noteNames;
                    if (names.length > 0) {
                        this.noteIndex = (this.noteIndex + 1) % names.length;
                    }
                    if (this.noteIndex < names.length) {
                        String str = names[this.noteIndex];
                        if (!this.loadedNotes.containsKey(str)) {
                            Resources resources = this.context.getResources();
                            int load = this.pool.load(this.context, resources.getIdentifier("note_" + str, "raw", this.context.getPackageName()), 1);
                            if (load != 0) {
                                this.loadedNotes.put(str, load);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Matches when SoundEffect.equals does (same soundName, or both with an audio manager).
     * Otherwise it matches only another ScoreSound with the same non-null package name.
     */
    @Override
    public final boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (!(obj instanceof ScoreSound)) {
            return false;
        }
        ScoreSound scoreSound = (ScoreSound) obj;
        return scoreSound.packageName != null && scoreSound.packageName.equals(this.packageName);
    }

    public final void initFromPackage(SoundPool soundPool, Context context, String str, boolean enabled) {
        // Does nothing unless enabled is true and every argument is present. A package that is not
        // installed leaves the score unloaded but keeps the new pool and name.
        if (enabled && soundPool != null && context != null && !TextUtils.isEmpty(str)) {
            this.pool = soundPool;
            this.packageName = str;
            this.noteIndex = 0;
            try {
                this.context = context.createPackageContext(str, 2);
                loadScore();
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }
}
