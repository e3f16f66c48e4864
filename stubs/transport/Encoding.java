// Stand-in for Google datatransport's Encoding (not served): the name of an event payload's encoding.
package transport;

/**
 * Unlike datatransport's Encoding, this stub has no name-based equals.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
