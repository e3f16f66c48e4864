// Stand-in for ExoPlayer's default extractor flags constant that the merged factory reads.
package extractor;

public final class ExtractorFlags {
    public static final int DEFAULT = 0;
}
