/*
 * Callbacks for a Downloader's lifecycle. Each call passes the downloader itself, so one listener
 * can serve several; failures also carry an int reason.
 */
package downloader;

/**
 * Hears a downloader start, pause and stop, and each of its tasks start, end, fail or be canceled.
 */
public interface DownloadListener {

    void onDownloaderStarted(Downloader downloader);

    void onTaskStarted(DownloadTask task, Downloader downloader);

    void onTaskCompleted(DownloadTask task, Downloader downloader);

    void onDownloaderPaused(Downloader downloader);

    void onTaskFailed(DownloadTask task, Downloader downloader, int reason);

    void onTaskCanceled(DownloadTask task, Downloader downloader);

    void onDownloaderStopped(Downloader downloader);
}
