package app.sound;

import android.content.Context;

import com.kika.modulesystem.SystemContext;

public final class SoundComponent {
    public SoundListBuilder soundBuilder;

    /**
     * The SystemContext argument is taken but never stored.
     */
    public SoundComponent(SystemContext systemContext, Context context) {
        soundBuilder = new SoundListBuilder(context);
    }
}
