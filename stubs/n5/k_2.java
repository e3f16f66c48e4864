// Stand-in for ExoPlayer's FlagSet as R8 renamed it in the merged SDK code (the served ExoFlags
// can't be built from outside its package): the set flags.
package n5;

import android.util.SparseBooleanArray;

public final class k_2 {
    public final SparseBooleanArray flags;

    public k_2(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
