/*
 * start runs download on a new thread and relays its percent callbacks, the final 100 and any
 * IOException to the listener through a main-looper Handler. download itself blocks and can be
 * called directly from any background thread. On failure the partly written file is deleted before
 * the listener hears of it.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.IntConsumer;

/**
 * Downloads url to the file at path on a worker thread. The listener hears on the main thread:
 * the progress in percent as it grows, 100 when the file is complete, or the exception that ended
 * the download.
 */
public final class DownloadTask {
    /**
     * url, path and listener must be set before start. They are read when the worker runs and when
     * each post executes, not captured at start.
     */
    public String url;
    public String path;
    public Listener listener;

    public interface Listener {
        void onComplete(int progress, Exception e);
    }

    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                download(url, new File(path), progress -> {
                    // Values of 100 are held back here, so the listener gets 100 exactly once,
                    // only after download has returned and the file is closed.
                    if (progress < 100) {
                        handler.post(() -> listener.onComplete(progress, null));
                    }
                });
                handler.post(() -> listener.onComplete(100, null));
            } catch (IOException e) {
                // Only IOException is caught, which includes a malformed url and a non-200 answer;
                // the listener then gets progress 0 with the exception.
                new File(path).delete();
                handler.post(() -> listener.onComplete(0, e));
            }
        }).start();
    }

    /**
     * Fetches url into target on the calling thread, telling progress each time the percent
     * changes; an answer other than 200 is an IOException.
     */
    public static void download(String url, File target, IntConsumer progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length. The percent then stays 0, so the
            // listener sees one 0 and then 100.
            long total = connection.getContentLengthLong();
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done is a long, so done * 100 cannot overflow; 250 of 1000 bytes gives 25. A
                    // body longer than its stated length can push the percent past 100, which
                    // start filters out.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress.accept(percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
