// Stand-in for the Facebook SDK's app-settings callback (R8 name) that the merged feature callback queues:
// once the settings are in, it starts the served AppEventsManager.
package com.facebook.appevents;

import com.facebook.internal.h_2;

public final class p_2 implements h_2.b {
    @Override
    public void a() {
        AppEventsManager.start();
    }
}
