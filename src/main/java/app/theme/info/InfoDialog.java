/*
 * Adds only a static Companion instance with no members to DialogFragment; all behaviour comes
 * from the base class.
 */
package app.theme.info;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that shows a piece of information; its close view (ClipboardPopupClickListener kind 3)
 * dismisses it.
 */
public final class InfoDialog extends DialogFragment {
    public static final Companion companion = new Companion();

    public static final class Companion {
    }
}
