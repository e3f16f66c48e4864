/*
 * Shared base for the app's screens. onPostCreate runs after onCreate, applies the title from
 * getScreenTitle and pads the view from getRootLayout by the system bars. Both hooks return null
 * here, so a subclass that overrides neither gets no title change and no padding. The permission
 * dialogs both go through showConfirmDialog, which builds a Yes/Cancel dialog from the shared
 * message layout.
 */
package com.bralerix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ikeyboard.theme.pink.roses.R;

import com.afollestad.materialdialogs.MaterialDialog;

import dialog.CustomDialog;

/**
 * Activity base: sets the screen title, fits the root layout inside the system bars and shows
 * toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Override to set the title; null keeps the title already set.
     */
    public String getScreenTitle() {
        return null;
    }

    /**
     * Override to return the view that takes the bar padding; null skips the padding.
     */
    public View getRootLayout() {
        return null;
    }

    /**
     * Pads the root layout by the system bar insets.
     */
    public void applyWindowInsets() {
        View root = getRootLayout();
        if (root == null) {
            return;
        }
        // Each time insets arrive, the view's padding is replaced by the bar sizes, so a 63-pixel
        // status bar gives a top padding of 63 and any padding from the layout is lost.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returned rather than consumed, so child views still receive the insets.
            return insets;
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after the subclass's onCreate, so getRootLayout can return views the subclass
        // created there.
        super.onPostCreate(savedInstanceState);
        String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
        applyWindowInsets();
    }

    public final void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with Yes and Cancel; Yes closes the dialog and runs onConfirm.
     */
    public final void showConfirmDialog(String content, final CustomDialog.DialogButtonCallback onConfirm) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this)
                .customView(R.layout.dialog_base_message).positiveText(R.string.dialog_yes).negativeText(R.string.dialog_cancel);
        // Dismisses first, then runs onConfirm if one was given; with a null onConfirm, Yes only
        // closes the dialog.
        builder.onPositiveCallback = (dialog, which) -> {
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(dialog, which);
            }
        };
        builder.onNegativeCallback = (dialog, which) -> dialog.dismiss();
        CustomDialog dialog = new CustomDialog(builder);
        ((TextView) dialog.customView.findViewById(R.id.tv_dialog_message)).setText(content);
        dialog.show();
    }

    /** Why a permission is asked for; Yes runs onConfirm, which asks. */
    public final void showPermissionRationale(String content, MaterialDialog.SingleButtonCallback onConfirm) {
        // The material-dialogs callback receives a null dialog and POSITIVE, so onConfirm must not
        // use its dialog argument.
        showConfirmDialog(content, (dialog, which) -> onConfirm.onClick(null, com.afollestad.materialdialogs.DialogAction.POSITIVE));
    }

    /**
     * Tells that a permission was denied; Yes runs onConfirm, or opens this app's system settings
     * when none is given.
     */
    public final void showPermissionDenied(String title, String content, CustomDialog.DialogButtonCallback onConfirm) {
        // A null content falls back to the standard denied text. Without onConfirm, Yes opens this
        // package's app details page in the system settings.
        showConfirmDialog(content != null ? content : getString(R.string.base_permission_denied), onConfirm != null ? onConfirm
                : (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
    }
}
