/*
 * Abstract base for an operator observer that sits between an upstream source and a downstream
 * observer. onSubscribe stores the upstream disposable, keeps it as the fusion queue when it
 * supports that, and hands this object to the downstream as its QueueDisposable. The done flag
 * lets only one terminal event reach the downstream. Subclasses supply item handling, polling and
 * fusion mode.
 */
package rx.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
  public final Observer<? super R> downstream;
  public Disposable upstream; // 上游
  public QueueDisposable<T> queue; // 队列融合
  public boolean done; // 是否结束
  public int sourceMode; // 来源模式

  public BasicFuseableObserver(Observer<? super R> actual) {
    this.downstream = actual;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onSubscribe(Disposable d) {
    // validate rejects a second subscription, so upstream is set at most once.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      if (d instanceof QueueDisposable) {
        this.queue = (QueueDisposable<T>) d; // 获取上游融合
      }
      // 把自己交给下游
      downstream.onSubscribe(this);
    }
  }

  @Override
  public final void onError(Throwable t) {
    if (done) {
      // An error that arrives after termination goes to the global handler instead of the
      // downstream.
      RxJavaPlugins.onError(t);
    } else {
      done = true;
      downstream.onError(t);
    }
  }

  @Override
  public final void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public final boolean offer(R r) {
    // Values come only from upstream, so offering into this queue is rejected.
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public final boolean isEmpty() {
    // isEmpty and clear need queue to be non-null, which holds only when the upstream was a
    // QueueDisposable.
    return queue.isEmpty();
  }

  @Override
  public final void clear() {
    queue.clear(); // 清空队列
  }

  @Override
  public final void dispose() {
    upstream.dispose();
  }

}
