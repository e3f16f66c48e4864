/*
 * Delivers an upstream Completable's terminal signal to a downstream observer on a given
 * Scheduler. The upstream disposable lives in this object's own atomic reference. onComplete or
 * onError schedules this object as a Runnable and swaps the returned task into that same
 * reference, so dispose cancels whichever of the two is current. run then hands the stored error,
 * or else completion, to the downstream observer on the scheduler's thread.
 */
package app.rx.observer;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObserveOnCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

    public final CompletableObserver downstream;

    public final Scheduler scheduler;

    /**
     * Set by onError before scheduling, then read and cleared by run; null at run time means the
     * signal was completion.
     */
    public Throwable error;

    public ObserveOnCompletableObserver(CompletableObserver completableObserver, Scheduler scheduler) {
        this.downstream = completableObserver;
        this.scheduler = scheduler;
    }

    @Override // reactive.CompletableObserver
    public final void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first disposable. The downstream observer is told of the
        // subscription only then, and it receives this object, so its dispose reaches the upstream
        // or the scheduled task.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // disposable.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // reactive.CompletableObserver
    public final void onComplete() {
        // replace puts the scheduled task in place of the upstream disposable without disposing
        // the old one. If this reference was already disposed, the new task is disposed too, and
        // the delivery is cancelled.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // reactive.CompletableObserver
    public final void onError(Throwable th) {
        // The error is stored before scheduling, so run sees it when the scheduler executes this
        // object.
        this.error = th;
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable th = this.error;
        if (th != null) {
            this.error = null;
            this.downstream.onError(th);
            return;
        }
        this.downstream.onComplete();
    }
}
