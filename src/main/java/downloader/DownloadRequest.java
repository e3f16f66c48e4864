/*
 * Immutable holder whose tag is set once in the constructor.
 */
package downloader;

/**
 * What a download task fetches; it carries the caller's tag.
 */
public final class DownloadRequest {

    public final Object tag;

    public DownloadRequest(Object tag) {
        this.tag = tag;
    }
}
