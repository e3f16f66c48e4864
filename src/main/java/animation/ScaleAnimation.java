/*
 * A particle modifier that sets currentScale from the particle's base scale, so the factor never
 * compounds between frames.
 */
package animation;

import com.bralerix.effect.ParticleSystem;

/**
 * Scales a particle from one factor to another between startTime and endTime (ms into its life).
 */
public final class ScaleAnimation implements ParticleSystem.Modifier {
    public final float from, to;
    public final long startTime, endTime;

    public ScaleAnimation(float from, float to, long startTime, long endTime) {
        this.from = from;
        this.to = to;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void apply(ParticleSystem.Particle particle, long elapsed) {
        if (elapsed < startTime) {
            return;
        }
        // Progress is clamped to 1 from endTime on. For example, scaling from 1 to 0.5 over 0 to
        // 1000 ms gives factor 0.75 at 500 ms, so scale 2 becomes 1.5.
        float progress = elapsed >= endTime ? 1 : (elapsed - startTime) / (float) (endTime - startTime);
        particle.currentScale = particle.scale * (from + (to - from) * progress);
    }
}
