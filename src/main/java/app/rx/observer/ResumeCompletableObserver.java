/*
 * Subscribes a Completable to itself when run as a Runnable and forwards that source's completion
 * or error unchanged to a downstream observer. The subscription therefore happens on whatever
 * thread executes run. The source's disposable sits in this object's own atomic reference, and a
 * separate SequentialDisposable is held alongside it so that dispose cancels both.
 */
package app.rx.observer;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class ResumeCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

    public final CompletableObserver downstream;

    public final Completable source;

    /**
     * A second disposable that dispose cancels together with the upstream one; nothing in this
     * class assigns into it.
     */
    public final SequentialDisposable task;

    public ResumeCompletableObserver(CompletableObserver completableObserver, Completable completable) {
        this.downstream = completableObserver;
        this.source = completable;
        this.task = new SequentialDisposable();
    }

    @Override // reactive.CompletableObserver
    public final void onSubscribe(Disposable disposable) {
        // Only the first disposable is kept. Unlike a typical relay, the downstream observer gets
        // no onSubscribe call here.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override // disposable.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(this.task);
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // reactive.CompletableObserver
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override // reactive.CompletableObserver
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Subscribes with this object as the observer, so the source's signals come back through
        // onSubscribe, onComplete and onError above.
        this.source.subscribe(this);
    }
}
