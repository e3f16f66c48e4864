/*
 * Subclasses implement both: onBind takes an untyped object, onRecycle takes nothing.
 */
package holder;

/**
 * A holder that binds one data object into the views it makes, and lets them go on recycle.
 */
public abstract class BaseHolder {
    public abstract void onBind(Object data);

    public abstract void onRecycle();
}
