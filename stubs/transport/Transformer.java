// Stand-in for Google datatransport's Transformer (not served): turns an event into its payload.
package transport;

public interface Transformer<T, U> {
    U apply(T input);
}
