// Stand-in for ExoPlayer's MediaCodecUtil pieces that the served 2.14 keeps package-private: the codec score
// callback and the profile pattern.
package codec;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface ScoreProvider {
        int getScore(Object value);
    }
}
