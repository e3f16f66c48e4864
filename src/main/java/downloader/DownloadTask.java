/*
 * Pairs a task with its request, fixed at construction; the tag is reached through request.tag.
 */
package downloader;

/**
 * One download of a downloader; its request carries the caller's tag.
 */
public final class DownloadTask {

    public final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }
}
