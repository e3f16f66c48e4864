/*
 * Immutable value for one settings row: a type code, an optional icon and a label, compared by all
 * three fields.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import com.bralerix.data.model.Multiple;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsItem implements Multiple {

    public final int type;

    public final Drawable iconDrawable;

    public final CharSequence iconText;

    public SettingsItem(int type, Drawable iconDrawable, CharSequence iconText) {
        this.type = type;
        this.iconDrawable = iconDrawable;
        this.iconText = iconText;
    }

    @Override
    public final String toString() {
        return "SettingsItem(" + "type=" + this.type + ", iconDrawable=" + this.iconDrawable + ", iconText=" + this.iconText + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsItem)) {
            return false;
        }
        SettingsItem item = (SettingsItem) other;
        if (type != item.type) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
        if (!Intrinsics.areEqual(iconDrawable, item.iconDrawable)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconText, item.iconText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getViewType() {
        // Every item reports view type 1.
        return 1;
    }

    @Override
    public final int hashCode() {
        // Combines as (type * 31 + iconHash) * 31 + textHash, with 0 for a missing icon; for type
        // 1 and no icon this is 961 plus the text's hash.
        int result = type * 31;
        int withDrawable = (result + (iconDrawable == null ? 0 : iconDrawable.hashCode())) * 31;
        // A null iconText throws NullPointerException here.
        return iconText.hashCode() + withDrawable;
    }

}
