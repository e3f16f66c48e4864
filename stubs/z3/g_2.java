// Stand-in for ExoPlayer's Bundleable as R8 renamed it in the merged SDK code (the served one names
// its creator's method fromBundle): a value rebuilt from a Bundle by its creator.
package z3;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 c(Bundle bundle);
    }
}
