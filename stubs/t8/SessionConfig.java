// Stand-in for the IAB Open Measurement SDK's ad session configuration (see AdSession).
package t8;

public class SessionConfig {
    public Owner owner;
}
