/*
 * Completable observer that keeps its upstream disposable in itself, ignores completion, and sends
 * errors wrapped in OnErrorNotImplementedException to RxJavaPlugins.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class c_2 extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

  @Override
  public void onSubscribe(Disposable d) {
    // setOnce rejects a second subscription.
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public void onComplete() {
    // lazySet marks the observer terminated without disposing the upstream, so isDisposed returns
    // true after either terminal event.
    this.lazySet(DisposableHelper.DISPOSED);
  }

  @Override
  public void onError(Throwable t) {
    this.lazySet(DisposableHelper.DISPOSED);
    RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

}
