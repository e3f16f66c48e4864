/*
 * The setters configure a system, and oneShot or emitAt then starts a burst. Each burst builds its
 * own particle list, applies the initializers, and adds a full-size layer view to the container. A
 * linear ValueAnimator feeds the elapsed milliseconds to the layer's update, which recomputes
 * every particle and redraws it. Scale and rotation speed are copied into particles at emission,
 * so later changes affect only later bursts. Acceleration and the modifiers are read on every
 * frame, so changes to them also reach bursts already running.
 */
package com.bralerix.effect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A one-shot burst of bitmap particles over a container: each particle is set up by the
 * initializers, moves by its speed and a downward acceleration, turns by the rotation speed, and is
 * changed over its life by the modifiers; the layer removes itself when the time to live is over.
 */
public final class ParticleSystem {
    public final ViewGroup parent;
    public final int maxParticles;
    public final Bitmap bitmap;
    /**
     * In milliseconds. It sets both the animator's length and the range of elapsed values passed
     * to update.
     */
    public final long timeToLive;
    /** Pixels per dp, so that speeds given in dp per ms move alike on every screen. */
    public final float dpToPxScale;
    /**
     * Run in insertion order on every new particle. Each setSpeedModuleAndAngleRange call adds
     * another initializer, so repeated calls stack rather than replace.
     */
    public final List<Initializer> initializers = new ArrayList<>();
    /**
     * Applied every frame after the base position, scale, rotation and alpha are recomputed. They
     * therefore adjust fresh values, not their own output from the previous frame.
     */
    public final List<Modifier> modifiers = new ArrayList<>();
    public float scaleMin = 1.0f;
    public float scaleMax = 1.0f;
    /**
     * In degrees per second, copied into each particle at emission.
     */
    public float rotationSpeed;
    /**
     * In pixels per millisecond squared, and read by every layer on each frame.
     */
    public float acceleration;
    private final Random random = new Random();

    public interface Initializer {
        void initParticle(Particle particle, Random random, ParticleSystem system);
    }

    public interface Modifier {
        void apply(Particle particle, long elapsed);
    }

    public static final class Particle {
        /**
         * Set once at emission. The speeds are in pixels per millisecond.
         */
        public float startX, startY, speedX, speedY, scale, rotation, rotationSpeed;
        /**
         * Recomputed every frame by update and read by onDraw.
         */
        public float x, y, currentScale, currentRotation;
        public int alpha = 255;
    }

    public ParticleSystem(ViewGroup parent, int maxParticles, Bitmap bitmap, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.bitmap = bitmap;
        this.timeToLive = timeToLive;
        this.dpToPxScale = parent.getResources().getDisplayMetrics().density;
    }

    public void setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        // Speeds arrive in dp per millisecond and are converted to pixels here. The angles are
        // passed on unchanged.
        initializers.add(new effect.RotateEffect(speedMin * dpToPxScale, speedMax * dpToPxScale, minAngle, maxAngle));
    }

    public void setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
    }

    /**
     * Example: 180 degrees per second turns a particle 90 degrees by 500 ms.
     */
    public void setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
    }

    /** Downward acceleration in dp per ms squared. */
    public void setAcceleration(float value) {
        // Example: 0.001 on a density-2 screen stores 0.002. After 500 ms a particle has then
        // dropped 0.002 × 500² = 500 px beyond its linear motion.
        acceleration = value * dpToPxScale;
    }

    public void addModifier(Modifier modifier) {
        modifiers.add(modifier);
    }

    /** Sends count particles out of the centre of the emitter view. */
    public void oneShot(View emitter, int count) {
        // Both locations are in window coordinates, so their difference is the emitter's offset
        // inside the container, and adding half the size moves that to its centre. Example: an
        // emitter at (300, 800) sized 100 × 60 in a container at (0, 200) gives (350, 630).
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        parent.getLocationInWindow(parentLocation);
        emitAt(emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2,
                emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2, count);
    }

    /** Sends count particles out of the point x, y of the container. */
    public void emitAt(int x, int y, int count) {
        List<Particle> particles = new ArrayList<>();
        // At most maxParticles per burst: a count of 50 with maxParticles 20 makes 20. A count of
        // zero or less makes no particles, yet a layer and an animator still run.
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            Particle particle = new Particle();
            // Offsetting by half the bitmap puts its centre, not its corner, on the emission
            // point. startX and startY are the bitmap's top-left corner.
            particle.startX = x - bitmap.getWidth() / 2f;
            particle.startY = y - bitmap.getHeight() / 2f;
            // Base values are set before the initializers run, so any initializer sees them and
            // may replace them.
            particle.scale = scaleMin;
            particle.rotationSpeed = rotationSpeed;
            for (Initializer initializer : initializers) {
                initializer.initParticle(particle, random, this);
            }
            particles.add(particle);
        }
        // Each burst gets its own layer filling the container, so several bursts can run at once
        // without sharing particles.
        ParticleLayer layer = new ParticleLayer(parent.getContext(), particles);
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Animating from 0 to timeToLive over timeToLive milliseconds with a linear interpolator
        // makes the animated value equal to the elapsed milliseconds.
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        // The animated Float is truncated to whole milliseconds.
        animator.addUpdateListener(animation -> layer.update((long) (float) (Float) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Removing the layer at the end stops its drawing, and its particles go with it.
                parent.removeView(layer);
            }
        });
        animator.start();
    }

    private final class ParticleLayer extends View {
        private final List<Particle> particles;
        private final Matrix matrix = new Matrix();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ParticleLayer(Context context, List<Particle> particles) {
            super(context);
            this.particles = particles;
        }

        void update(long elapsed) {
            for (Particle particle : particles) {
                // Each axis moves by speed times elapsed, and y also gains acceleration times
                // elapsed squared. Example: with speedY -0.5 px/ms and acceleration 0.002, at 500
                // ms y is -250 + 500 = 250 px below the start.
                particle.x = particle.startX + particle.speedX * elapsed;
                particle.y = particle.startY + particle.speedY * elapsed + acceleration * elapsed * elapsed;
                particle.currentScale = particle.scale;
                // rotationSpeed is in degrees per second, so the elapsed milliseconds are divided
                // by 1000.
                particle.currentRotation = particle.rotation + particle.rotationSpeed * elapsed / 1000f;
                // Scale, rotation and alpha are reset before the modifiers run, so a fade or
                // shrink starts from full values each frame.
                particle.alpha = 255;
                for (Modifier modifier : modifiers) {
                    modifier.apply(particle, elapsed);
                }
            }
            // Schedules onDraw with the new values.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle particle : particles) {
                // Rotating and scaling about the bitmap's centre before translating makes each
                // particle turn and grow in place. Otherwise it would swing around the layer's
                // origin.
                matrix.reset();
                matrix.postRotate(particle.currentRotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                matrix.postScale(particle.currentScale, particle.currentScale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                matrix.postTranslate(particle.x, particle.y);
                // One Paint serves every particle, so its alpha is set anew for each one.
                paint.setAlpha(particle.alpha);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }
}
