/*
 * An interface only; each method takes one Disposable and returns a boolean whose meaning the
 * implementation sets.
 */
package container;

import disposable.Disposable;

/**
 * Holds disposables: adds, removes, and removes and disposes them.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
