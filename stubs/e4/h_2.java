// Stand-in for ExoPlayer's Extractor as R8 renamed it in the merged SDK code (no media is parsed here).
package e4;

public interface h_2 {
}
