// Stand-in for ExoPlayer's Format as R8 renamed it in the merged SDK code: a track format kept as
// its bundle of fields.
package z3;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class m0_2 implements Bundleable {
    public static final Bundleable.Creator<m0_2> H = m0_2::new;

    public final Bundle fields;

    public m0_2(Bundle fields) {
        this.fields = fields;
    }

    @Override
    public Bundle toBundle() {
        return fields;
    }
}
