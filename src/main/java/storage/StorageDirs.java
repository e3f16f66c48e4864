/*
 * Nothing is created or cached, and each call asks the given context again.
 */
package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the usage agent keeps its files: the app's private files folder.
 */
public final class StorageDirs {

    public static File getDataDir(Context context) {
        return context.getFilesDir();
    }
}
