// Stand-in for ExoPlayer's ExtractorsFactory as R8 renamed it in the merged SDK code (the served one
// names its method createExtractors).
package e4;

import android.net.Uri;

import java.util.Map;

public interface m_2 {
    h_2[] d(Uri uri, Map responseHeaders);
}
