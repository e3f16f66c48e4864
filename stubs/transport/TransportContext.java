// Stand-in for Google datatransport's TransportContext (not served): a backend name.
package transport;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
