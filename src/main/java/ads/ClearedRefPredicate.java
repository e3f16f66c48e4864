/*
 * Predicate for CollectionsKt.removeAll that answers true when a weak reference's referent has
 * been collected; the single stateless INSTANCE is used by BaseAd.liveListeners for pruning.
 */
package ads;

import java.lang.ref.WeakReference;

import functions.Listener;
import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

public final class ClearedRefPredicate extends LambdaBase implements Listener {
    public static final ClearedRefPredicate INSTANCE = new ClearedRefPredicate();

    public ClearedRefPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object ads) {
        WeakReference<?> it = (WeakReference<?>) ads;
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.get() == null);
    }
}
