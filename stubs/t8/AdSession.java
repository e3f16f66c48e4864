// Stand-in for the IAB Open Measurement SDK's ad session state, under the package name the code uses
// (the SDK ships inside each ad network under its own partner package; not served).
package t8;

public class AdSession {
    public boolean started;
    public boolean finished;
    public SessionConfig config;
}
