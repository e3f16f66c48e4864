package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import jk.RxJavaPlugins;

import sj.CompletableObserver;

import disposable.Disposable;

import vj.OnErrorNotImplementedException;

import xj.DisposableHelper;

/**
 * Completable observer that holds its own upstream. A completion only marks it disposed; an error
 * is marked disposed, then passed on as not implemented.
 */
public final class c_2 extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

  @Override
  public void a(Disposable d) {
    DisposableHelper.e(this, d);
  }

  @Override
  public void onComplete() {
    // lazySet is used because after a terminal event nothing else needs to see the new value
    // immediately.
    this.lazySet(DisposableHelper.DISPOSED);
  }

  @Override
  public void onError(Throwable t) {
    this.lazySet(DisposableHelper.DISPOSED);
    RxJavaPlugins.b(new OnErrorNotImplementedException(t));
  }

  @Override
  public void dispose() {
    DisposableHelper.a(this);
  }

}
