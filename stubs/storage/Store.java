// Stand-in for Google datatransport's Clock (not served): a time source in milliseconds.
package storage;

public interface Store {
    long getTime();
}
