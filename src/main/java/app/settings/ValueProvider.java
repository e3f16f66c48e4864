/*
 * Single-method interface, so a lambda can supply the value.
 */
package app.settings;

/**
 * Hands out a value, made or kept by the provider.
 */
public interface ValueProvider<T> {
    T get();
}
