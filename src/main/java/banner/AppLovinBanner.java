/*
 * Holds one static int that any code may read or overwrite.
 */
package banner;

/**
 * The banner size the AppLovin server asked for; 7 is a 300x250 medium rectangle.
 */
public final class AppLovinBanner {
    public static int serverAdSize;
}
