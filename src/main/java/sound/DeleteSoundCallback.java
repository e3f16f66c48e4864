/*
 * Deletes a downloaded key sound as a WorkMan step. It calls FileUtils.removePref with the sound
 * name, then deletes the sound's directory inside the SoundManager sound folder.
 */
package sound;

import appcontext.AppContextHolder;

import com.kika.modulesystem.workman.WorkMan;

import java.io.File;

import util.FileUtils;

public final class DeleteSoundCallback implements WorkMan.WorkNextCallback {
    public final SoundManager manager;
    public final String soundName;

    public DeleteSoundCallback(SoundManager soundManager, String str) {
        this.manager = soundManager;
        this.soundName = str;
    }

    @Override
    public final Object work(Object o) {
        try {
            FileUtils.removePref(AppContextHolder.getInstance().getContext(), this.soundName);
            FileUtils.deleteRecursive(new File(this.manager.getFilePath(this.soundName)));
        } catch (Exception e) {
            // Failures are printed and swallowed, so the step returns null whether or not the
            // files were removed.
            e.printStackTrace();
        }
        return null;
    }
}
