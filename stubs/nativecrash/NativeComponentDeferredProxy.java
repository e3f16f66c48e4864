// Stand-in for Crashlytics' NativeComponentDeferredProxy (not served): holds the component once it is available.
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentDeferredProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
