/*
 * Sets a particle's starting velocity from a random speed and a random whole-degree angle,
 * splitting it into x and y parts.
 */
package effect;

import com.bralerix.effect.ParticleSystem;

import java.util.Random;

/**
 * Sends each particle off at a random speed (px per ms) and a random angle in degrees, 0 being to
 * the right and 90 down.
 */
public final class RotateEffect implements ParticleSystem.Initializer {
    public final float speedMin, speedMax;
    public final int minAngle, maxAngle;

    public RotateEffect(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(ParticleSystem.Particle particle, Random random, ParticleSystem system) {
        // Speed is uniform from speedMin up to, but not including, speedMax.
        float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        // Both angle bounds are inclusive, and a maxAngle below minAngle makes nextInt throw.
        // Example: speed 0.2 at 90 degrees gives speedX near 0 and speedY 0.2.
        double angle = Math.toRadians(minAngle + random.nextInt(maxAngle - minAngle + 1));
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
