/*
 * Holder for a theme preview card that resolves its child views once at construction, together
 * with two padding values fixed per instance. It exposes its own itemView field, which holds the
 * same view passed to the superclass constructor.
 */
package app.themes.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.pink.roses.R;

import base.BaseViewHolder;

public final class ThemePreviewHolder extends BaseViewHolder {
    /**
     * Assigned in the constructor to the exact view given to super, so both references point to
     * the same layout root.
     */
    public View itemView;
    public View cardView;
    public ImageView imageView;
    public AppCompatImageView themeIcon;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView previewHint;
    public View vipBadge;
    public int smallPadding = android.support.v4.media.b.a(6.0F);
    public int largePadding = android.support.v4.media.b.a(14.0F);

    public ThemePreviewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Each field is null if the inflated layout lacks that id.
        cardView = itemView.findViewById(R.id.card_view);
        imageView = itemView.findViewById(R.id.image_view);
        themeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        deleteButton = itemView.findViewById(R.id.delete_button_action);
        selectedView = itemView.findViewById(R.id.selected);
        previewHint = itemView.findViewById(R.id.image_preview_hint);
        vipBadge = itemView.findViewById(R.id.image_vip);
        AppCompatImageView updateButton = itemView.findViewById(R.id.btn_update);
        // Unlike ThemeCardHolder, the progress bar is only a local variable here and is not kept
        // as a field.
        ProgressBar progressBar = itemView.findViewById(R.id.progress);
    }
}
