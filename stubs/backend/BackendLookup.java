// Stand-in for Google datatransport's BackendRegistry (not served): where the uploader finds backends.
package backend;

/**
 * Declares no methods, while datatransport's BackendRegistry has get(String) to look up a backend
 * by name.
 */
public interface BackendLookup {
}
