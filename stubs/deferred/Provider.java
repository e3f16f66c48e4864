// Stand-in for Firebase components' Provider (not served).
package deferred;

public interface Provider<T> {
    T get();
}
