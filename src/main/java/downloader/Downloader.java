package downloader;

/**
 * The downloader whose tasks a DownloadListener hears about.
 */
public final class Downloader {
}
