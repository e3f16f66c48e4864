/*
 * A particle modifier that writes an absolute alpha based on elapsed time and leaves alpha alone
 * up to and including startTime.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bralerix.effect.ParticleSystem;

/**
 * Fades a particle out between startTime and endTime (ms into its life).
 */
public final class FadeAnimation implements ParticleSystem.Modifier {
    public final long startTime, endTime;
    public final Interpolator interpolator;

    public FadeAnimation(long startTime, long endTime, Interpolator interpolator) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.interpolator = interpolator;
    }

    public FadeAnimation(long startTime, long endTime) {
        this(startTime, endTime, new LinearInterpolator());
    }

    @Override
    public void apply(ParticleSystem.Particle particle, long elapsed) {
        // Checked first, so an endTime equal to startTime never reaches the division.
        if (elapsed >= endTime) {
            particle.alpha = 0;
        } else if (elapsed > startTime) {
            // With linear easing, startTime 1000, endTime 3000 and elapsed 1500 give progress 0.25
            // and alpha round(191.25), which is 191.
            float progress = interpolator.getInterpolation((elapsed - startTime) / (float) (endTime - startTime));
            particle.alpha = Math.round(255 * (1 - progress));
        }
    }
}
