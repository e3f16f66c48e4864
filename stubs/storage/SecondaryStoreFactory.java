// Stand-in for Google datatransport's uptime-clock factory (not served): time since boot.
package storage;

import android.os.SystemClock;

import app.settings.ValueProvider;

public final class SecondaryStoreFactory implements ValueProvider<Store> {
    @Override
    public Store get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class Holder {
        public static final SecondaryStoreFactory INSTANCE = new SecondaryStoreFactory();
    }
}
