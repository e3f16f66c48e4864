package creator;

import com.bralerix.tortaren.TortaRenActivity;

import theme.sound.CustomSoundFragment;

/**
 * Hands the sound the theme creator's sound page picks to the creator screen.
 */
public final class ThemeCreatorBridge implements CustomSoundFragment.TortaRenCallback {
    public final TortaRenActivity activity;

    public ThemeCreatorBridge(TortaRenActivity activity) {
        this.activity = activity;
    }
}
