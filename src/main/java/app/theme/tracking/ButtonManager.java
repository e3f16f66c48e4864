/*
 * Receives download events for button style packages, unpacks finished ones and reports the
 * outcome to the listener waiting on each item id. A completed download runs an UnzipTask on the
 * shared default pool; once extraction succeeds, the item's ButtonInfo is read from its folder and
 * the listener is removed from cache and called on the handler with code 1. A failed download
 * removes the listener and reports code 2. Started, paused, stopped and canceled events change
 * nothing.
 */
package app.theme.tracking;

import android.util.Log;

import appcontext.AppContextHolder;

import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;

import common.ThreadPools;

import downloader.DownloadListener;
import downloader.DownloadTask;
import downloader.Downloader;

import editor.ButtonPanel;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

public final class ButtonManager implements DownloadListener {
    /**
     * Created eagerly when the class loads; getInstance() only returns it.
     */
    public static final ButtonManager INSTANCE = new ButtonManager();

    public ThreadPoolExecutor executor;

    /**
     * Waiting listeners keyed by item id; each is removed when its result is posted, so it fires
     * at most once.
     */
    public HashMap<String, ButtonPanel.OnButtonLoadListener> cache;

    public ButtonManager() {
        cache = new HashMap<>();
        // Unpacking shares the app-wide default pool rather than a dedicated thread.
        executor = ThreadPools.defaultExecutor;
    }

    public static synchronized ButtonManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDownloaderStarted(Downloader listener) {
    }

    @Override
    public void onTaskStarted(DownloadTask task, Downloader listener) {

    }

    @Override
    public void onTaskCompleted(DownloadTask task, Downloader listener) {
        // The item travels in the request tag; without one nothing is unpacked or reported.
        final ButtonItem item = (ButtonItem) task.request.tag;
        if (item != null) {
            executor.execute(new UnzipTask(ButtonManager.this,
                    item,
                    new ButtonCallback() {
                        @Override
                        public void onUnzipped(final ButtonItem item) {
                            try {
                                // ButtonInfo is parsed from the folder UnzipTask just extracted,
                                // the button directory's child named by the item id.
                                item.setButtonInfo(new ButtonInfo(new File(getButtonDir(), item.getId())));
                            } catch (JSONException e) {
                                // A parse failure still reports code 1 below, but with a null
                                // ButtonInfo, so listeners must check it.
                                item.setButtonInfo(null);
                            }
                            synchronized (cache) {
                                // remove() fetches and clears the entry in one step while the lock
                                // is held.
                                final ButtonPanel.OnButtonLoadListener callback = cache.remove(item.getId());
                                if (callback == null) {
                                    return;
                                }
                                // Posted so the listener runs on the handler's thread instead of
                                // the pool thread.
                                AppContextHolder.getInstance()
                                        .getHandler()
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onLoadResult(1, item);
                                            }
                                        });
                            }
                        }
                    }));
        }
    }


    @Override
    public void onDownloaderPaused(Downloader listener) {

    }

    @Override
    public void onTaskFailed(DownloadTask task, Downloader listener, int reason) {
        final ButtonItem item = (ButtonItem) task.request.tag;
        Log.e("ButtonManager", "Download fail, id = " + item.getId());
        synchronized (cache) {
            // The same claim as on success, reporting code 2 with the item as downloaded.
            final ButtonPanel.OnButtonLoadListener callback = cache.remove(item.getId());
            if (callback == null) {
                return;
            }
            AppContextHolder.getInstance()
                    .getHandler()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadResult(2, item);
                        }
                    });
        }
    }

    @Override
    public void onTaskCanceled(DownloadTask task, Downloader listener) {

    }

    @Override
    public void onDownloaderStopped(Downloader listener) {

    }

    public final String getButtonDir() {
        // Lives under the app's private files directory.
        File buttonDir = new File(AppContextHolder.getInstance().getContext()
                .getFilesDir(), "custom_theme_button_style");
        // Created on first use, so UnzipTask and ButtonInfo find an existing parent folder unless
        // mkdirs fails.
        if (!buttonDir.exists()) {
            buttonDir.mkdirs();
        }

        return buttonDir.getAbsolutePath();
    }

    public interface ButtonCallback {
        void onUnzipped(ButtonItem item);
    }
}
