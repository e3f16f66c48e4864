/*
 * Fetches the body for one URL in the background, decodes it as a bitmap, saves it to a fixed .jpg
 * path in the app's files directory and hands the resulting Uri to a BackgroundDownloadCallback.
 * The inner Listener goes along with the request, so a ProgressSource reading the body can find
 * this task and publish percent values, which AsyncTask delivers to onProgressUpdate on the main
 * thread. Callback hooks run as start, then progress, then finished plus result, or cancelled
 * instead; with a null callback all of them are skipped.
 */
package app.download;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import imaging.BitmapUtils;

import okhttp3.ResponseBody;

import tortaren.BackgroundDownloadCallback;

public final class ThemeBackgroundTask extends AsyncTask<String, Integer, Uri> {
    public BackgroundDownloadCallback callback;
    public String url;
    public Application appContext;

    public Listener listener = new Listener();

    @Override
    public final Uri doInBackground(String[] urls) {
        // Only the first URL is used; it is also kept in the url field so onPostExecute can report
        // it alongside the result.
        String imageUrl = url = urls[0];
        try {
            ResponseBody responseBody = androidx.activity.result.a_2.a(imageUrl, this.listener).body();
            // A null body, or any exception (printed, not rethrown), ends with a null Uri, which
            // onPostExecute still passes to the callback.
            if (responseBody != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                // Every run writes the same file path, so each download replaces the previous
                // preview.
                String path = appContext.getFilesDir() + "/theme_creator_bg/temp_bg_preview.jpg";
                BitmapUtils.saveBitmap(bitmap, path);
                return Uri.parse(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onCancelled() {
        BackgroundDownloadCallback callback = this.callback;
        if (callback == null) {
            return;
        }

        callback.onDownloadCancelled();
    }

    @Override
    public final void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        BackgroundDownloadCallback callback = this.callback;
        if (callback != null) {
            callback.onDownloadFinished();

            // onDownloadFinished is called before onDownloadResult, and both run only when a
            // callback is set.
            this.callback.onDownloadResult(uri, this.url);
            Log.d("Progress------->", "uri:" + uri);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        BackgroundDownloadCallback callback = this.callback;
        if (callback == null) {
            return;
        }

        callback.onDownloadStart();
    }

    @Override
    public final void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        BackgroundDownloadCallback callback = this.callback;
        if (callback != null) {

            // values[0] is the percent computed in ProgressSource from bytes read over content
            // length.
            callback.onDownloadProgress(values[0]);
            Log.d("Progress------->", values[0] + "%");
        }
    }

    public ThemeBackgroundTask(Application application, BackgroundDownloadCallback callback) {
        appContext = application;
        this.callback = callback;
    }

    // publishProgress is protected, so other classes of the download go through here
    public static void publishProgressUpdate(ThemeBackgroundTask task, Integer[] values) {
        task.publishProgress(values);
    }

    public final class Listener implements ProgressListener {
        // the task that owns this listener and receives its progress
        ThemeBackgroundTask getTask() {
            return ThemeBackgroundTask.this;
        }
    }
}
