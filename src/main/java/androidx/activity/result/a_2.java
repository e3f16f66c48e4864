/*
 * Holds a no-op result callback and a blocking download call that reports progress.
 */
package androidx.activity.result;

import java.io.IOException;

import app.download.ProgressInterceptor;
import app.download.ProgressListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App helpers under a library package name: a GET whose response body reports its read progress
 * to the listener, and an activity-result callback that ignores the result.
 */
public final class a_2 {
    public static final ActivityResultCallback a = result -> {
    };

    private a_2() {
    }

    /**
     * A new client is built on every call, and execute blocks, so this must run off the main
     * thread. The caller must close the returned response.
     */
    public static Response a(String url, ProgressListener listener) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new ProgressInterceptor(listener))
                .build();
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }
}
