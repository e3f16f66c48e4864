/*
 * Runs as a WorkMan step that ignores its input and passes null on. It removes the two preference
 * entries that EmoticonStore writes under that title.
 */
package emoticonstore;

import com.kika.modulesystem.workman.WorkMan;

import util.Prefs;

/**
 * Deletes a downloaded emoticon pack and its text faces.
 */
public final class DeleteEmoticonTask implements WorkMan.WorkNextCallback {
    public final String key;

    public DeleteEmoticonTask(String key) {
        this.key = key;
    }

    @Override
    public final Object work(Object input) {
        Prefs.remove("emoticon_" + key);
        Prefs.remove("emoticon_texts_" + key);
        return null;
    }
}
