/*
 * Predicate used by BaseAd.removeListener with removeAll. It is true when a weak reference's
 * referent equals the stored listener, so every entry for that listener is removed, while
 * collected references are left for pruning.
 */
package ads;

import java.lang.ref.WeakReference;

import ads.listener.AdListener2;
import functions.Listener;
import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerRefMatcher extends LambdaBase implements Listener {
    public final AdListener2 listener;

    public ListenerRefMatcher(AdListener2 adListener) {
        super(1);
        this.listener = adListener;
    }

    @Override
    public final Object invoke(Object adListener) {
        WeakReference<?> it = (WeakReference<?>) adListener;
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(Intrinsics.areEqual(it.get(), this.listener));
    }
}
