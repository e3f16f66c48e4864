// Stand-in for Firebase components' Deferred (not served): only its handler type.
package deferred;

public interface Deferred<T> {
    interface Handler<T> {
        void onAvailable(Provider<T> provider);
    }
}
