// Stand-in for ExoPlayer's bundleable Cue in the form the merged classes restore it (the served 2.14 keeps the
// full constructor and the bundle keys private): a subtitle cue's text, layout and colours, under base-36
// field keys.
package text;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;

public final class Cue implements Bundleable {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    /**
     * Unlike ExoPlayer's Cue, whose constructor requires exactly one of text and bitmap (a bitmap
     * when text is null, none otherwise), this stub stores any combination unchecked.
     */
    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType,
            float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    /**
     * ExoPlayer's Cue also offers a CREATOR that rebuilds a cue from this bundle; this stub has
     * none, so bundles are only written here.
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(keyForField(0), text);
        bundle.putSerializable(keyForField(1), textAlignment);
        bundle.putSerializable(keyForField(2), multiRowAlignment);
        bundle.putParcelable(keyForField(3), bitmap);
        bundle.putFloat(keyForField(4), line);
        bundle.putInt(keyForField(5), lineType);
        bundle.putInt(keyForField(6), lineAnchor);
        bundle.putFloat(keyForField(7), position);
        bundle.putInt(keyForField(8), positionAnchor);
        bundle.putInt(keyForField(9), textSizeType);
        bundle.putFloat(keyForField(10), textSize);
        bundle.putFloat(keyForField(11), size);
        bundle.putFloat(keyForField(12), bitmapHeight);
        bundle.putBoolean(keyForField(14), windowColorSet);
        bundle.putInt(keyForField(13), windowColor);
        bundle.putInt(keyForField(15), verticalType);
        bundle.putFloat(keyForField(16), shearDegrees);
        return bundle;
    }
}
