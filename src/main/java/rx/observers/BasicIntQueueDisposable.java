package rx.observers;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * Abstract queue disposable with an atomic int state; offer always throws, so subclasses only
 * drain values.
 */
public abstract class BasicIntQueueDisposable<T> extends AtomicInteger implements QueueDisposable<T> {

  @Override
  public final boolean offer(T e) {
    throw new UnsupportedOperationException("Should not be called");
  }

}
