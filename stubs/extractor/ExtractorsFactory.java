// Stand-in for ExoPlayer's ExtractorsFactory in the form the app's merged classes implement it: the
// extractors for a media uri.
package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] getExtractors(Uri uri, Map map);
}
