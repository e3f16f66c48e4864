/*
 * Unpacks a downloaded button package, the button directory's "<id>.zip", into the folder "<id>"
 * beside it, deletes the zip, then calls onUnzipped. Any exception only writes a log line, so
 * onUnzipped is not called and the waiting listener gets no result.
 */
package app.theme.tracking;

import android.util.Log;

import com.bralerix.tortaren.model.ButtonItem;

import common.ZipUtils;

import util.FileUtils;

import java.io.File;

public final class UnzipTask implements Runnable {

    public final ButtonManager.ButtonCallback callback;
    public final ButtonManager manager;
    public final ButtonItem item;

    public UnzipTask(ButtonManager manager, ButtonItem item, ButtonManager.ButtonCallback callback) {
        this.manager = manager;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            File zipFile = new File(manager.getButtonDir(), this.item.getId() + ".zip");
            File dstDir = new File(zipFile.getParentFile(), this.item.getId());
            // Removing an existing folder first keeps files from a previous extraction out of the
            // new one.
            if (dstDir.exists()) {
                FileUtils.deleteRecursive(dstDir);
            }
            dstDir.mkdir();

            ZipUtils.unzip(zipFile, dstDir.getAbsolutePath());
            // The zip is deleted only after extraction succeeds; if unzip throws, it stays on
            // disk.
            if (zipFile.exists()) {
                FileUtils.deleteRecursive(zipFile);
            }

            this.callback.onUnzipped(item);
        } catch (Exception e) {
            Log.e("ButtonManager", "unzip fail");
        }
    }
}
