/*
 * Declares only the callback that reports a button style's load outcome together with its
 * ButtonItem.
 */
package editor;

import com.bralerix.tortaren.model.ButtonItem;

/**
 * The DIY editor's key button style panel; only its load listener is used so far.
 */
public final class ButtonPanel {
    /** result 1: the style is unpacked and ready; 2: its download failed. */
    public interface OnButtonLoadListener {
        void onLoadResult(int result, ButtonItem item);
    }
}
