/*
 * A stateless initializer that reads the scale range from the particle system on every call.
 */
package effect;

import com.bralerix.effect.ParticleSystem;

import java.util.Random;

/**
 * Gives each particle a random size within the system's scale range.
 */
public final class ScaleEffect implements ParticleSystem.Initializer {

    @Override
    public void initParticle(ParticleSystem.Particle particle, Random random, ParticleSystem system) {
        // The scale is uniform between scaleMin and just under scaleMax; equal bounds give every
        // particle exactly that scale.
        particle.scale = system.scaleMin + random.nextFloat() * (system.scaleMax - system.scaleMin);
    }
}
