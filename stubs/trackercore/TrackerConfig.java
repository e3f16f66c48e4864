// Stand-in for the Singular SDK's configuration (its internals, not served): the push token it sends with.
package trackercore;

public final class TrackerConfig {
    public String pushToken;
}
