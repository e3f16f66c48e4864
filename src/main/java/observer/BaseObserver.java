/*
 * All three methods are abstract, so each subclass must handle the Disposable, every model object
 * and the SoundResult.
 */
package observer;

import disposable.Disposable;
import result.SoundResult;

/**
 * An observer of a sound stream: told of its subscription, each item and its end.
 */
public abstract class BaseObserver {
    public abstract void a(Disposable disposable);

    public abstract void p(Object model);

    public abstract void j(SoundResult result);
}
