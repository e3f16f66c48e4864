// Stand-in for the IAB Open Measurement SDK's event owner (see AdSession).
package t8;

public enum Owner {
    NATIVE
}
