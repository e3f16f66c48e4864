/*
 * Holder for a theme card that looks up its child views once at construction, so binding code
 * reads these fields instead of searching the view tree on every bind.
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

public final class ThemeCardHolder extends BaseViewHolder {
    /**
     * Each lookup returns null if the inflated layout lacks that id, so callers must not assume
     * every field is set.
     */
    public View cardView;
    public ImageView imageView;
    public AppCompatImageView themeIcon;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView previewHint;
    public View vipBadge;
    public ProgressBar progressBar;

    public ThemeCardHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        imageView = itemView.findViewById(R.id.image_view);
        themeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        deleteButton = itemView.findViewById(R.id.delete_button_action);
        selectedView = itemView.findViewById(R.id.selected);
        previewHint = itemView.findViewById(R.id.image_preview_hint);
        vipBadge = itemView.findViewById(R.id.image_vip);
        AppCompatImageView updateButton = itemView.findViewById(R.id.btn_update);
        // The progress bar is kept in a field, unlike the update button found just above.
        progressBar = itemView.findViewById(R.id.progress);
    }
}
