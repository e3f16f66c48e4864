/*
 * Declares the single dispose operation that CompositeDisposable implements and stores.
 */
package disposable;

public interface Disposable {
    void dispose();
}
