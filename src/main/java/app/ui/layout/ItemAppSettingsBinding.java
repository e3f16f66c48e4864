/*
 * Keeps one settings row's relative-layout root with its icon and name views. The constructor
 * stores the three references, and getRoot returns the row. Unlike most bindings here, the root
 * field is named root, so callers reach the row as binding.root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the icon and name of one settings row.
 */
public final class ItemAppSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView iconIV;

    @NonNull
    public final AppCompatTextView nameTV;

    public ItemAppSettingsBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView iconIV,
            @NonNull AppCompatTextView nameTV) {
        this.root = root;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
