/*
 * Copies one file to another on a background thread with FileUtils.copy. It reports the outcome on
 * the main thread to a listener held only weakly, so the task does not keep that listener alive.
 */
package app.image;

import android.os.AsyncTask;

import util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public final class FileCopyTask extends AsyncTask<Void, Void, Boolean> {
    public File src;
    public File dest;

    public interface Callback {
        void onSuccess(File file);

        void onFailure();
    }

    public WeakReference<Callback> listenerRef;

    public FileCopyTask(File src, File dest, Callback listener) {
        this.src = src;
        this.dest = dest;
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        return FileUtils.copy(src, dest);
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (listenerRef != null) {
            // If the listener has been garbage collected, the result is dropped silently.
            Callback listener = listenerRef.get();
            if (listener != null) {
                if (result) {
                    listener.onSuccess(dest);
                } else {
                    listener.onFailure();
                }
            }
        }
    }
}
