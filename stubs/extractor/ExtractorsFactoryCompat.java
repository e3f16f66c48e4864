// Stand-in for the desugared companion of ExoPlayer's ExtractorsFactory: the constant the merged classes
// read before building their extractors.
package extractor;

public final class ExtractorsFactoryCompat {
    public static final int MARKER = 0;
}
