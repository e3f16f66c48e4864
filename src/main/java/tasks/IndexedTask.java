/*
 * A Runnable meant for a worker thread that unpacks a downloaded button-effect zip into a folder
 * named by the effect id. The manager resolves both the zip and the folder. The callback is told
 * only after the unpack and the zip deletion both finish without an exception.
 */
package tasks;

import android.util.Log;

import com.bralerix.tortaren.model.ButtonEffectItem;

import java.io.File;

import app.theme.tracking.ButtonEffectManager;
import common.ZipUtils;
import util.FileUtils;

/**
 * Worker-thread jobs; the int picks the body. 1: replaces a button effect's folder with its
 * downloaded zip's contents, deletes the zip, then calls back.
 */
public final class IndexedTask implements Runnable {
    public final Object owner;
    public final Object item;
    public final Object callback;
    public final int kind;

    public IndexedTask(Object owner, Object item, Object callback, int kind) {
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ButtonEffectManager manager = (ButtonEffectManager) owner;
            ButtonEffectItem effect = (ButtonEffectItem) item;
            try {
                // For id 12 this resolves the file 12.zip and the folder 12 through the manager.
                File zipFile = manager.getEffectFile(effect.getId() + ".zip");
                File dstDir = manager.getEffectFile(String.valueOf(effect.getId()));
                // Any old folder is cleared first, so files from an earlier unpack never mix with
                // the new contents.
                if (dstDir.exists()) {
                    FileUtils.deleteRecursive(dstDir);
                }
                dstDir.mkdir();
                ZipUtils.unzip(zipFile, dstDir.getAbsolutePath());
                // The zip is deleted only after a successful unzip. If unzip throws, the zip stays
                // and the callback is not called.
                FileUtils.deleteRecursive(zipFile);
                ((ButtonEffectManager.ButtonEffectCallback) callback).onItem(effect);
            } catch (Exception e) {
                // A failure in any step inside the try, including the cast of the callback, ends
                // here, and the callback is not told.
                Log.e("ButtonEffectManager", "unzip fail");
            }
        }
    }
}
