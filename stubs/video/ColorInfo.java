// Stand-in for ExoPlayer's bundleable ColorInfo (a Parcelable in the served 2.14): colour space, range, transfer
// and HDR static info, under base-36 field keys 0 to 3 (-1 when unset).
package video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/**
 * Unlike ExoPlayer's ColorInfo, which compares all four fields, this stub has no equals or
 * hashCode.
 */
public final class ColorInfo implements Bundleable {
    public static final Bundleable.Creator<ColorInfo> CREATOR = bundle -> new ColorInfo(
            bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1),
            bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)));

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.toString(0, 36), colorSpace);
        bundle.putInt(Integer.toString(1, 36), colorRange);
        bundle.putInt(Integer.toString(2, 36), colorTransfer);
        bundle.putByteArray(Integer.toString(3, 36), hdrStaticInfo);
        return bundle;
    }
}
