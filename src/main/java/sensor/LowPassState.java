/*
 * A plain mutable holder. input and output are final two-element arrays, so their contents change
 * but their length never does.
 */
package sensor;

/**
 * State of the low-pass filter that smooths the tilt angles fed to the parallax layers.
 */
public final class LowPassState {
    public float startTimestamp;
    public float lastTimestamp;
    public int count;
    public float alpha;
    public final float[] input = new float[2];
    public final float[] output = new float[2];
}
