/*
 * Receives download events for button effect packages and delivers each result to the callback
 * waiting on that item's id. A finished download is handed to an IndexedTask on a one-thread
 * executor, together with a callback that points the item at its effect folder; failed and
 * canceled downloads skip that step. In all three cases the waiting DownloadCallback is taken out
 * of pendingTasks under its lock and a result runnable is posted to the app handler, built with 5,
 * 10 or 8 for completed, failed and canceled. The instance is a lazily created singleton.
 */
package app.theme.tracking;

import android.util.SparseArray;

import androidx.camera.core.h_2;
import androidx.camera.core.y0_2;
import androidx.camera.core.z0_2;

import appcontext.AppContextHolder;

import com.bralerix.tortaren.model.ButtonEffectItem;

import app.download.DownloadCallback;

import downloader.DownloadListener;
import downloader.DownloadTask;
import downloader.Downloader;

import util.FileUtils;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import tasks.IndexedTask;

public final class ButtonEffectManager implements DownloadListener {
    /**
     * volatile so that double-checked getInstance() never hands out a partly built instance.
     */
    public static volatile ButtonEffectManager instance;

    /**
     * Keyed by effect item id; an entry is removed as soon as a result for that id arrives, so
     * each callback is given at most one result.
     */
    public final SparseArray<DownloadCallback> pendingTasks;

    public ScheduledThreadPoolExecutor executor;
    public ButtonEffectItem placeholderItem;

    public ButtonEffectManager() {
        fm.a_2.a_3 builder = new fm.a_2.a_3();
        builder.a = "button-effect-unzip";
        builder.b = Boolean.TRUE;
        fm.a_2 threadFactory = new fm.a_2(builder);
        builder.a = null;
        builder.b = null;
        // One core thread, so unpacking jobs run one after another.
        executor = new ScheduledThreadPoolExecutor(1, threadFactory);
        pendingTasks = new SparseArray<>();

        placeholderItem = new ButtonEffectItem();
        placeholderItem.setId(0);
        placeholderItem.setType(0);
    }

    public static ButtonEffectManager getInstance() {
        if (instance == null) {
            synchronized (ButtonEffectManager.class) {
                if (instance == null) {
                    instance = new ButtonEffectManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDownloaderStarted(Downloader listener) {
    }

    @Override
    public void onTaskStarted(DownloadTask task, Downloader listener) {

    }

    @Override
    public void onTaskCompleted(DownloadTask task, Downloader listener) {
        // The request tag carries the item being downloaded; with a null tag there is nothing to
        // unpack or report.
        ButtonEffectItem item = (ButtonEffectItem) task.request.tag;
        if (item != null) {
            executor.execute(new IndexedTask(this, item, new ButtonEffectCallback() {
                @Override
                public void onItem(ButtonEffectItem effectItem) {
                    // Points the item at the folder named after its id, for example id 12 maps to
                    // the child "12" of the effect directory.
                    effectItem.setEffectPathListByFile(getEffectFile(String.valueOf(effectItem.getId())));
                    synchronized (pendingTasks) {
                        // Fetching and removing under the same lock means only one of completion,
                        // failure or cancel can claim the callback.
                        DownloadCallback callback = pendingTasks.get(effectItem.getId());
                        pendingTasks.remove(effectItem.getId());
                        // No caller is waiting on this id, so the result is dropped.
                        if (callback == null) {
                            return;
                        }

                        // Posting runs the result on the handler's thread instead of this executor
                        // thread.
                        AppContextHolder.getInstance().getHandler().post(new h_2(callback, effectItem, 5));
                    }
                }
            }, 1));
        }
    }

    @Override
    public void onTaskFailed(DownloadTask task, Downloader listener, int reason) {
        final ButtonEffectItem item = (ButtonEffectItem) task.request.tag;
        synchronized (pendingTasks) {
            DownloadCallback callback = pendingTasks.get(item.getId());
            pendingTasks.remove(item.getId());
            if (callback == null) {
                return;
            }

            // The same claim-and-post as completion, built with 10 instead of 5 and with no
            // unpacking step.
            AppContextHolder.getInstance().getHandler().post(new z0_2(callback, item, 10));
        }
    }

    @Override
    public void onTaskCanceled(DownloadTask task, Downloader listener) {
        final ButtonEffectItem item = (ButtonEffectItem) task.request.tag;
        synchronized (pendingTasks) {
            DownloadCallback callback = pendingTasks.get(item.getId());
            pendingTasks.remove(item.getId());
            if (callback == null) {
                return;
            }

            // Cancel follows the same pattern, built with 8.
            AppContextHolder.getInstance().getHandler().post(new y0_2(callback, item, 8));
        }
    }

    @Override
    public void onDownloaderPaused(Downloader listener) {
    }

    @Override
    public void onDownloaderStopped(Downloader listener) {
    }

    public final File getEffectFile(String dir) {
        // All effect folders share this parent directory, one child per item id.
        File effectDir = FileUtils.getDir(AppContextHolder.getInstance().getContext(),
                "custom_theme_button_effect_style");

        return new File(effectDir, dir);
    }

    public interface ButtonEffectCallback {
        void onItem(ButtonEffectItem item);
    }
}
