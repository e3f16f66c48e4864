/*
 * Builds Sound models from plain names and appends one to the caller's list for each name, using
 * the given type.
 */
package app.sound;

import android.content.Context;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

public final class SoundListBuilder {
    public Context context;

    public SoundListBuilder(Context context) {
        this.context = context;
    }

    public static void buildSounds(String[] sounds, int type, ArrayList<Sound> list) {
        if (sounds == null || sounds.length < 1) {
            return;
        }
        for (String sound : sounds) {
            Sound soundModel = new Sound();
            soundModel.name = sound;
            soundModel.pkgName = soundModel.name;
            // The icon key is the lower-cased name with its spaces removed, so "Rain Drops"
            // becomes "sound_raindrops". Null or empty input adds nothing.
            String[] strings = soundModel.name.toLowerCase().split(" ");
            String icon = "";
            for (String str : strings) {
                icon = icon + str;
            }
            soundModel.icon = "sound_" + icon;
            soundModel.type = type;
            list.add(soundModel);
        }
    }
}
