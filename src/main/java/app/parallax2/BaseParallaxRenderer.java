/*
 * Turns device orientation into two smoothed tilt angles and fans a loaded ParallaxImage out to
 * per-layer callbacks. The constructor installs a per-frame callback on OrientationSource that
 * reads the rotation matrix, picks two angles by screen orientation, filters them for one second
 * after start or resume, and passes them to the rotation listener. dispatchImage fires its
 * callbacks in a fixed order: image, layer bitmaps, masks, then the ready signal. Those callbacks
 * cast this to GlParallaxRenderer, so they assume that subclass.
 */
package app.parallax2;

import android.hardware.SensorManager;

import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.Mask;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;

import app.parallax.callbacks.ParallaxCallbacks;
import sensor.OrientationSource;
import sensor.LowPassState;
import sensor.OrientationSensor;

import kotlin.Unit;

import functions.Listener;

public abstract class BaseParallaxRenderer {
    public final OrientationSensor sensorSource;
    public final LowPassState lowPassState;
    public final OrientationSource rotationHelper;
    public final ParallaxCallbacks frameCallbacks;
    /**
     * Wall-clock milliseconds at construction or at the last resume; angles are filtered only
     * within TIME_LOW_PASS_UPDATE_LIMIT of this time.
     */
    public long lastUpdateTime;

    public BaseParallaxRenderer(OrientationSensor sensorSource) {
        this.sensorSource = sensorSource;
        rotationHelper = new OrientationSource();
        frameCallbacks = new ParallaxCallbacks(
                parallaxImage -> {
                    // Selecting a new image resets the sensor and the low-pass state, so filtering
                    // restarts from scratch for that image.
                    sensorSource.reset();
                    LowPassState state = BaseParallaxRenderer.this.lowPassState;
                    state.startTimestamp = 0.0F;
                    state.lastTimestamp = 0.0F;
                    state.count = 0;
                    state.alpha = 0.0F;
                    ((GlParallaxRenderer) this).imageListener.invoke(parallaxImage);
                    return Unit.INSTANCE;
                },
                (index, bitmap) -> {
                    ((GlParallaxRenderer) this).layerBitmapListener.invoke(index, bitmap);
                    return Unit.INSTANCE;
                },
                (index, bitmap) -> {
                    ((GlParallaxRenderer) this).maskBitmapListener.invoke(index, bitmap);
                    return Unit.INSTANCE;
                },
                () -> {
                    ((GlParallaxRenderer) this).readyListener.invoke();
                    return Unit.INSTANCE;
                }
        );
        // The lambdas above read this field only when they run, so assigning it after them still
        // works.
        lowPassState = new LowPassState();
        rotationHelper.frameCallback = () -> {
            float[] anglesRadian = new float[]{0f, 0f, 0f};
            // The matrix is read under sensorSource.lock; while the sensor is unregistered, all
            // three angles stay 0.
            synchronized (sensorSource.lock) {
                if (sensorSource.registered) {
                    SensorManager.getOrientation(sensorSource.rotationMatrix, anglesRadian);
                    anglesRadian[0] = sensorSource.convertAngle(anglesRadian[0]);
                    anglesRadian[1] = sensorSource.convertAngle(anglesRadian[1]);
                    anglesRadian[2] = sensorSource.convertAngle(anglesRadian[2]);
                }
            }
            float[] updates;
            // getOrientation fills azimuth, pitch and roll at indexes 0, 1 and 2. Orientation 1
            // sends roll first and pitch second, any other orientation sends pitch first, and
            // azimuth is never sent.
            if (rotationHelper.orientation == 1) {
                updates = new float[]{anglesRadian[2], anglesRadian[1]};
            } else {
                updates = new float[]{anglesRadian[1], anglesRadian[2]};
            }
            Listener listener = (Listener) rotationHelper.rotationListener;
            // With no rotation listener set, the angles are computed and then dropped.
            if (listener != null) {
                // Smooths the angles during the first second after start or resume.
                if (System.currentTimeMillis() <= lastUpdateTime + TIME_LOW_PASS_UPDATE_LIMIT
                        && sensorSource.enabled) {
                    LowPassState state = lowPassState;
                    if (state.startTimestamp == 0.0F) {
                        state.startTimestamp = System.nanoTime();
                    }
                    state.lastTimestamp = System.nanoTime();
                    System.arraycopy(updates, 0, state.input, 0, updates.length);
                    int count = state.count;
                    // count divided by elapsed seconds gives frames per second, and its inverse
                    // gives the average frame time. On the first frame count is 0, so the value is
                    // not finite, but it is not used until more than 5 frames have passed.
                    float frameTime = 1.0F / (count / ((state.lastTimestamp - state.startTimestamp) * 1e-09F));
                    int newCount = state.count = count + 1;
                    // For example, 50 fps gives a frameTime of 0.02 and alpha = 0.1 / 0.12, about
                    // 0.83, so each output keeps about 83% of its previous value.
                    state.alpha = 0.1F / (frameTime + 0.1F);
                    // The first five frames only warm up the rate estimate; output is left
                    // unchanged until the sixth frame.
                    if (newCount > 5) {
                        for (int i = 0; i < 2; i++) {
                            float[] output = state.output;
                            float previous = output[i];
                            float alpha = state.alpha;
                            output[i] = (1.0F - alpha) * state.input[i] + previous * alpha;
                        }
                    }
                    // Inside the window, the listener receives the filtered output instead of the
                    // raw angles.
                    updates = new float[3];
                    float[] output = state.output;
                    System.arraycopy(output, 0, updates, 0, output.length);
                }
                // After the window, or while sensorSource.enabled is false, the raw angles are
                // passed through unfiltered.
                listener.invoke(updates);
            }
            return Unit.INSTANCE;
        };
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * onImageSelected resets the renderer, including its bitmaps and layer list, before any new
     * bitmaps are stored, and onDismiss comes last to mark the scene ready. Layers with no mask
     * are skipped in the second pass.
     */
    public final void dispatchImage(ParallaxImage parallaxImage) {
        frameCallbacks.onImageSelected.invoke(parallaxImage);
        for (final Layer layer : parallaxImage.getLayers()) {
            frameCallbacks.onBitmapReady.invoke(
                    layer.getIndex(),
                    layer.getBitmap()
            );
        }
        for (final Layer layer : parallaxImage.getLayers()) {
            final Mask mask = layer.getMask();
            if (mask != null) {
                frameCallbacks.onBitmapChanged.invoke(
                        layer.getIndex(),
                        mask.getBitmap()
                );
            }
        }
        frameCallbacks.onDismiss.invoke();
    }

    private static final long TIME_LOW_PASS_UPDATE_LIMIT = 1000;
}
