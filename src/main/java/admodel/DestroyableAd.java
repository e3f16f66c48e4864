/*
 * Implemented by ads that hold SDK resources; AdQueue calls destroy on expired ones.
 */
package admodel;

public interface DestroyableAd {
    void destroy();
}
