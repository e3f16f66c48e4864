/*
 * Keeps one shared map from url to DownloadTask behind synchronized methods. The instance is
 * created when the nested Holder class is first used.
 */
package download;

import java.util.HashMap;

/**
 * The downloads in progress, by url: the theme download service adds a task when it starts and
 * removes it when it ends, so the screens can tell a downloading theme.
 */
public final class DownloadManager {

    public static final class Holder {
        public static final DownloadManager instance = new DownloadManager();
        /**
         * Another name for the same object, so both fields reach one map.
         */
        public static final DownloadManager taskQueue = instance;
    }

    /**
     * A second task added for the same url replaces the first. getTask answers null for a null url
     * without looking it up.
     */
    public final HashMap<String, DownloadTask> tasks = new HashMap<>();

    public synchronized DownloadTask getTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    public DownloadTask findTask(String url) {
        return getTask(url);
    }

    public synchronized void addTask(DownloadTask task) {
        tasks.put(task.url, task);
    }

    public synchronized void removeTask(String url) {
        tasks.remove(url);
    }
}
