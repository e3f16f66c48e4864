/*
 * Forwards every broadcast it receives, with the context and intent unchanged, to
 * ActivityLaunchers.onReferrerReceived. The receiver keeps no state and does no filtering of its
 * own.
 */
package app.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's install-referrer broadcast (declared in the manifest) and hands it to
 * ActivityLaunchers, which stores and reports the campaign values.
 */
public final class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityLaunchers.INSTANCE.onReferrerReceived(context, intent);
    }
}
