/*
 * A lazily made singleton keeps the groups, loaded from preferences on first read and held in
 * memory after that. addGroup changes only the memory copy; save writes the whole list back under
 * KEY_GROUPS, and SaveTask runs save on a background thread and reports on the main thread. Every
 * list access holds the manager's lock, and getGroups hands out copies.
 */
package manager;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.model.Sticker2.StickerGroup;

import java.util.ArrayList;
import java.util.List;

import util.Prefs;

/**
 * The sticker groups added to the keyboard, newest first, kept in the preferences.
 */
public final class StickerGroupManager {
    public static final String KEY_GROUPS = "sticker2_added_groups";
    private static StickerGroupManager instance;

    private List<StickerGroup> groups;

    public interface SaveCallback {
        void onSaveSuccess(StickerGroup group);

        void onSaveFailed();
    }

    public static synchronized StickerGroupManager getInstance() {
        if (instance == null) {
            instance = new StickerGroupManager();
        }
        return instance;
    }

    public final synchronized List<StickerGroup> getGroups() {
        if (groups == null) {
            // Loaded once; later reads use the cached list, so preference changes made elsewhere
            // are not picked up.
            groups = Prefs.getList(StickerGroup.class, KEY_GROUPS);
        }
        return new ArrayList<>(groups);
    }

    /**
     * Puts the group first; a group with the same key is replaced.
     */
    public final synchronized void addGroup(StickerGroup group) {
        // Called for its side effect: it fills groups from the preferences on first access.
        getGroups();
        // Walks backwards so a removal doesn't shift entries not yet checked, and removes every
        // match; entries with a null key are never removed, and a new group with a null key
        // removes nothing.
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).key != null && groups.get(i).key.equals(group.key)) {
                groups.remove(i);
            }
        }
        // Example: with [B, A] and a new A, the old A goes and the list becomes [A, B].
        groups.add(0, group);
    }

    public final synchronized void save() {
        Prefs.putList(getGroups(), StickerGroup.class, KEY_GROUPS);
    }

    /**
     * Stores the added groups off the main thread and reports to the callback.
     */
    public static final class SaveTask extends AsyncTask<Void, Void, Boolean> {
        private final StickerGroup group;
        private final SaveCallback callback;

        public SaveTask(Context context, StickerGroup group, SaveCallback callback) {
            this.group = group;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Only a RuntimeException from save is caught and reported as a failure.
                getInstance().save();
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // The group passed in is only handed back to the callback; the task saves whatever
            // list the manager holds.
            if (callback == null) {
                return;
            }
            if (saved) {
                callback.onSaveSuccess(group);
            } else {
                callback.onSaveFailed();
            }
        }
    }
}
