/*
 * Holds the DIY editor that the sound picker's callback reports to, fixed for this object's life.
 */
package creator;

import com.bralerix.tortaren.TortaRenActivity;

import theme.sound.CustomSoundFragment;

/**
 * The DIY editor's side of the sound picker: a picked sound goes onto the editor's theme.
 */
public final class ThemeCreatorBridge implements CustomSoundFragment.TortaRenCallback {
    public final TortaRenActivity activity;

    public ThemeCreatorBridge(TortaRenActivity activity) {
        this.activity = activity;
    }
}
