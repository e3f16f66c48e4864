/*
 * Dialog callback that asks the host's fragment for storage write permission with request code 3,
 * matching BackgroundClickListener's direct request.
 */
package app.tortaren.background;

import androidx.annotation.NonNull;

import dialog.CustomDialog;
import dialog.DialogAction;

public final class PermissionRequestCallback implements CustomDialog.DialogButtonCallback {
  public final ClickHost host;

  @Override
  public final void onClick(@NonNull CustomDialog dialog, @NonNull DialogAction which) {
    this.host.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
  }

  public PermissionRequestCallback(ClickHost host) {
    this.host = host;
  }
}
