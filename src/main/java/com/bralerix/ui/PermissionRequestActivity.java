/*
 * Runs the system permission dialog for the string array it is handed, then closes whatever the
 * answer; a missing or empty array closes the screen at once.
 */
package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the runtime permissions in the "permissions" extra (from the keyboard, which cannot ask
 * itself), then closes.
 */
public final class PermissionRequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are not read here, so whoever asked must check the permission state again
        // afterwards.
        finish();
    }
}
