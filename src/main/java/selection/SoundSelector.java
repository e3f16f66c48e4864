/*
 * The shared instance is created lazily under the class lock. select simply overwrites the public
 * field, and null is accepted as a value.
 */
package selection;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

/**
 * The sound last picked in the theme creator.
 */
public final class SoundSelector {
    private static SoundSelector instance;

    public Sound selected;

    public static synchronized SoundSelector getInstance() {
        if (instance == null) {
            instance = new SoundSelector();
        }
        return instance;
    }

    public final void select(Sound sound) {
        selected = sound;
    }
}
