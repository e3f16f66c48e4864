/*
 * Handles a tap on one background by storing the item and its holder as the host's selection. It
 * then either asks for storage write permission or, when no request is needed, clears the item's
 * new badge and applies the selection through the host. Requests use code 3 on the host's
 * fragment, as PermissionRequestCallback does, and both branches log an image crop event.
 */
package app.tortaren.background;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import common.PermissionUtils;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.BaseActivity;

import holders.BackgroundViewHolder;

import app.theme.tracking.CustomThemeTracker;

public final class BackgroundClickListener implements View.OnClickListener {
  public final ClickHost host;
  public final Background item;
  public final BackgroundViewHolder holder;

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public final void onClick(View v) {
    boolean hasBackground = false;
    String str = this.item.background;
    // A null or empty background string is ignored and leaves the host's selection unchanged.
    if (TextUtils.isEmpty(str)) {
      return;
    }
    // The selection is stored before the permission check, so the host holds it while permission
    // is being requested.
    this.host.selectedBackground = this.item;
    this.host.selectedHolder = this.holder;
    // The view's context must be a BaseActivity, or this cast throws.
    BaseActivity activity = (BaseActivity) v.getContext();
    if (PermissionUtils.needsRequest(activity, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      // When a rationale should be shown, a confirm dialog explains the need and its callback
      // makes the request; otherwise the request is made at once.
      if (this.host.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
        String string = activity.getString(R.string.permission_rationale_write_external_storage_content, new Object[]{activity.getString(com.ikeyboard.theme.pink.roses.R.string.app_name)});
        activity.showConfirmDialog(string, new PermissionRequestCallback(this.host));
      } else {
        this.host.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
      }
      CustomThemeTracker.trackImageCrop((Application) v.getContext().getApplicationContext(), this.host.selectedBackground, "check_permission");
    } else {
      boolean z = true;
      if (this.host.selectedBackground == null || this.host.selectedHolder == null) {
        z = false;
      }
      if (z) {
        hasBackground = true;
      }
      if (hasBackground) {
        Context context = v.getContext();
        Background background = this.host.selectedBackground;
        // Stores false under the background's id in a private preferences file and then hides the
        // holder's new badge; apply writes asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("548464864", 0).edit();
        edit.putBoolean(String.valueOf(background.id), false);
        edit.apply();
        ClickHost clickHost = this.host;
        clickHost.selectedHolder.newBadge.setVisibility(View.GONE);
      }
      CustomThemeTracker.trackImageCrop((Application) v.getContext().getApplicationContext(), this.host.selectedBackground, "set_background");
      this.host.applySelectedBackground(v);
    }
  }

  public BackgroundClickListener(ClickHost host, Background item, BackgroundViewHolder holder) {
    this.host = host;
    this.item = item;
    this.holder = holder;
  }
}
