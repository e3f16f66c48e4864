/*
 * Base for the opportunity checks: subclasses implement detect, reset clears result, and release
 * does nothing unless overridden.
 */
package detection;

/**
 * One way of deciding whether the clothes opportunity is due; result holds the last outcome
 * ("clothes" or null), which FeatureManager sets after detect().
 */
public abstract class OpportunityStrategy {
    public Object result;

    public void reset() {
        result = null;
    }

    public abstract boolean detect();

    public void release() {
    }
}
