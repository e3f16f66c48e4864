/*
 * A callback contract for one download. onDownloadResult receives the source url along with the
 * Uri, so a listener can match a result to its request.
 */
package tortaren;

import android.net.Uri;

/**
 * Hears a DIY background download: start, progress, end, its result (a file Uri or null) and a
 * cancel.
 */
public interface BackgroundDownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadFinished();

    void onDownloadResult(Uri uri, String url);

    void onDownloadCancelled();
}
