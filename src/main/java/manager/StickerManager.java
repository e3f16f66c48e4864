/*
 * Keeps one process-wide StickerManager that holds a copy of the sticker group list, and stores
 * the recently sent stickers as a Prefs list under one key. Access to the group list is
 * synchronized on the instance. getGroups hands out a fresh list, so callers cannot change the
 * held one. LoadGroupsTask fetches groups from StickerGroupManager on a background thread, then
 * passes the result, or the cancellation, to a GroupsCallback.
 */
package manager;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.model.Sticker2;
import com.bralerix.model.Sticker2.StickerGroup;

import java.util.ArrayList;
import java.util.List;

import util.Prefs;

/**
 * The sticker groups on this device as the store pages last loaded them, and the recently sent
 * stickers.
 */
public final class StickerManager {
    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each create
     * their own instance.
     */
    private static StickerManager instance;

    private final List<StickerGroup> groups = new ArrayList<>();

    public interface GroupsCallback {
        void onGroupsLoaded(List list);

        /**
         * Empty by default, so a callback overrides it only when it must react to a cancelled
         * task.
         */
        default void onLoadCancelled() {
        }
    }

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    /**
     * Replaces the whole held list with the given one; a null list makes addAll throw after the
     * old groups were already cleared.
     */
    public final synchronized void setGroups(List<StickerGroup> list) {
        groups.clear();
        groups.addAll(list);
    }

    public final synchronized List<StickerGroup> getGroups() {
        return new ArrayList<>(groups);
    }

    public final List<Sticker2> getRecent() {
        return Prefs.getList(Sticker2.class, "sticker2_recent");
    }

    public final void setRecent(List<Sticker2> recent) {
        Prefs.putList(recent, Sticker2.class, "sticker2_recent");
    }

    /**
     * Reads the added groups off the main thread and hands them to the callback.
     */
    public static final class LoadGroupsTask extends AsyncTask<Void, Void, List<StickerGroup>> {
        private final GroupsCallback callback;

        public LoadGroupsTask(Context context, GroupsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<StickerGroup> doInBackground(Void... voids) {
            return StickerGroupManager.getInstance().getGroups();
        }

        @Override
        protected void onPostExecute(List<StickerGroup> list) {
            callback.onGroupsLoaded(list);
        }

        @Override
        protected void onCancelled() {
            callback.onLoadCancelled();
        }
    }
}
