// Stand-in for Google datatransport's TransportContext (not served): backend name, priority and extras.
package transport;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        public Priority priority = Priority.DEFAULT;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        /**
         * A missing backend name passes here, whereas datatransport's builder throws
         * IllegalStateException.
         */
        public TransportContext build() {
            return new TransportContext(backendName, priority, extras);
        }
    }
}
