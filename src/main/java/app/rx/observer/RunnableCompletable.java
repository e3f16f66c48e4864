/*
 * Completable that runs a Runnable when subscribed, then signals completion if it returns or the
 * thrown error if it throws. In either case the signal is suppressed once the observer has
 * disposed.
 */
package app.rx.observer;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import disposable.RunnableDisposable;

public final class RunnableCompletable extends Completable {

    public final Runnable action;

    public RunnableCompletable(Runnable runnable) {
        this.action = runnable;
    }

    @Override // reactive.Completable
    public final void subscribeActual(CompletableObserver completableObserver) {
        Runnable emptyAction = Functions.EMPTY_RUNNABLE;
        // The disposable wraps an empty action, so disposing only marks it. It cannot stop
        // action.run, but it decides whether a terminal signal is sent afterwards.
        RunnableDisposable runnableDisposable = new RunnableDisposable(emptyAction);
        completableObserver.onSubscribe(runnableDisposable);
        try {
            this.action.run();
        } catch (Throwable th) {
            // Errors that RxJava treats as fatal are rethrown here instead of being delivered.
            Exceptions.throwIfFatal(th);
            if (!runnableDisposable.isDisposed()) {
                completableObserver.onError(th);
            } else {
                // The observer has disposed, so the error cannot go downstream and is routed to
                // the global RxJavaPlugins error handler.
                RxJavaPlugins.onError(th);
            }
            return;
        }
        if (!runnableDisposable.isDisposed()) {
            completableObserver.onComplete();
        }
    }
}
