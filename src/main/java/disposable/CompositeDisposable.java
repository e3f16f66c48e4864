/*
 * Collects disposables in an open-addressing hash set, guarded by the lock on this instance, so
 * they can be disposed together, and stays disposed for good once dispose() has run. add stores
 * into a set created on first use, or disposes its argument at once if the container is already
 * disposed. remove probes the set directly to take one entry out, and removeAndDispose adds a
 * dispose call on top of it. dispose sets the volatile flag and detaches the set under the lock,
 * then disposes each entry outside it and gathers failures into one thrown exception.
 */
package disposable;

import io.reactivex.exceptions.Exceptions;

import container.DisposableContainer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created by the first add and set to null by dispose; it is read and written only while
     * holding the lock on this.
     */
    public OpenHashSet<Disposable> disposables;
    /**
     * Volatile so the unlocked fast-path checks see a dispose made on another thread; once true it
     * is never reset.
     */
    public volatile boolean disposed;

    @Override // container.DisposableContainer
    public final boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        // The unlocked check avoids taking the lock after disposal; it is repeated inside the lock
        // because dispose may run in between.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // The probe starts at the mixed hash masked to the table size; e.g. with mask 15,
                // a mixed hash of 37 starts at slot 5.
                int slot = OpenHashSet.mix(disposable.hashCode()) & mask;
                Object obj = keys[slot];
                boolean found = false;
                if (obj != null) {
                    found = true;
                    // Linear probing until the entry or an empty slot is reached
                    if (!obj.equals(disposable)) {
                        do {
                            slot = (slot + 1) & mask;
                            obj = keys[slot];
                            if (obj == null) {
                                found = false;
                                break;
                            }
                        } while (!obj.equals(disposable));
                    }
                    if (found) {
                        set.removeEntry(slot, keys, mask);
                    }
                }
                if (found) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override // disposable.Disposable
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet set;
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Setting the flag and dropping the set in one locked step makes later add calls
            // dispose their argument instead of storing it, and makes a repeated dispose return
            // early.
            this.disposed = true;
            set = this.disposables;
            list = null;
            this.disposables = null;
        }
        // Entries are disposed after the lock is released; empty slots in keys hold null and fail
        // the instanceof test.
        if (set != null) {
            for (Object obj : set.keys) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // Fatal errors are rethrown at once, which skips the remaining entries;
                        // other failures are collected so the rest are still disposed.
                        Exceptions.throwIfFatal(th);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                // A single failure is rethrown through wrapOrThrow, and two or more are wrapped
                // together in a CompositeException.
                if (list.size() != 1) {
                    throw new CompositeException(list);
                }
                throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
            }
        }
    }

    @Override // container.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the argument is disposed right
        // away, and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override // container.DisposableContainer
    public final boolean removeAndDispose(Disposable disposable) {
        // Only an entry that was actually removed gets disposed, so an absent entry or a disposed
        // container leaves the argument untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
