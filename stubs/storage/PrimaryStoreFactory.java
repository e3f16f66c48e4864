// Stand-in for Google datatransport's event-clock factory (not served): wall-clock time.
package storage;

import app.settings.ValueProvider;

public final class PrimaryStoreFactory implements ValueProvider<Store> {
    @Override
    public Store get() {
        return System::currentTimeMillis;
    }

    public static final class Holder {
        public static final PrimaryStoreFactory INSTANCE = new PrimaryStoreFactory();
    }
}
