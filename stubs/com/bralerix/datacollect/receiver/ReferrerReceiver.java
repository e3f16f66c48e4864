package com.bralerix.datacollect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Stand-in for the data-collection SDK's install-referrer receiver: logs the referrer to Logcat. */
public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("DataCollect", "referrer " + intent.getStringExtra("referrer"));
    }
}
