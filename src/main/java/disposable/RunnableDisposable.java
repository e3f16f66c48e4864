/*
 * Runs a Runnable at most once on dispose: an atomic swap to null hands it to exactly one caller,
 * and a null reference means disposed.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        if (get() != null) {
            // When disposes race, only the caller whose swap returns non-null runs the action.
            Runnable andSet = getAndSet(null);
            if (andSet != null) {
                andSet.run();
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override // java.util.concurrent.atomic.AtomicReference
    public final String toString() {
        StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
        builder.append(isDisposed());
        builder.append(", ");
        builder.append(get());
        builder.append(")");
        return builder.toString();
    }

    /**
     * A null runnable makes the instance start out disposed.
     */
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }
}
