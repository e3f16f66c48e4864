/*
 * Connects a GLSurfaceView, a ParallaxRenderer and the orientation sensor to the base class's
 * callbacks. The constructor builds four listeners, each of which writes into renderer, and
 * installs the renderer on the view. resume registers every sensor and resumes the view. pause
 * reverses that and also clears the filter state and the offset. destroy pauses first, then frees
 * the renderer's bitmaps, GL program and textures.
 */
package app.parallax2;

import android.content.Context;
import android.hardware.Sensor;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.parallax3.ParallaxRenderer;
import sensor.LowPassState;
import sensor.OrientationSensor;

/**
 * OpenGL-backed parallax view; it ties the sensor lifecycle to the GLSurfaceView and sends image
 * data to ParallaxRenderer.
 */
public final class GlParallaxRenderer extends BaseParallaxRenderer {
    public final GLSurfaceView surfaceView;
    public final ParallaxRenderer renderer;
    public final ImageSetter imageListener;
    public final LayerBitmapSetter layerBitmapListener;
    public final MaskBitmapSetter maskBitmapListener;
    public final ReadyFlagSetter readyListener;

    public GlParallaxRenderer(GLSurfaceView gLSurfaceView,
                              OrientationSensor orientationSensor,
                              Context context) {
        super(orientationSensor);
        surfaceView = gLSurfaceView;
        // The renderer receives rotationHelper, whose frame callback was set up by the base
        // constructor.
        renderer = new ParallaxRenderer(context, rotationHelper);
        // These listeners are assigned after super() returns; the base callbacks read them only
        // when invoked, so dispatchImage must not run before this point.
        imageListener = new ImageSetter(this);
        layerBitmapListener = new LayerBitmapSetter(this);
        maskBitmapListener = new MaskBitmapSetter(this);
        readyListener = new ReadyFlagSetter(this);

        gLSurfaceView.setRenderer(renderer);
    }

    public final void destroy() {
        pause();

        renderer.recycleBitmaps();
        // GLES20 calls act on the GL context that is current on the calling thread.
        GLES20.glDeleteProgram(renderer.programId);
        renderer.deleteTextures();
    }

    public final void pause() {
        OrientationSensor sensorSource = this.sensorSource;
        for (Sensor sensor : sensorSource.sensors) {
            sensorSource.sensorManager.unregisterListener(sensorSource, sensor);
        }
        sensorSource.registered = false;
        this.sensorSource.reset();
        LowPassState lowPassState = this.lowPassState;
        lowPassState.startTimestamp = 0.0F;
        lowPassState.lastTimestamp = 0.0F;
        lowPassState.count = 0;
        lowPassState.alpha = 0.0F;
        // Zeroing the offset keeps any tilt left over from before the pause from carrying into the
        // next resume.
        renderer.offset = new float[]{0.0F, 0.0F};
        surfaceView.onPause();
    }

    public final void resume() {
        // Resetting this time reopens the one-second filtering window.
        lastUpdateTime = System.currentTimeMillis();
        OrientationSensor sensorSource = this.sensorSource;
        for (Sensor sensor : sensorSource.sensors) {
            // A sampling delay of 1 is SensorManager.SENSOR_DELAY_GAME.
            sensorSource.sensorManager.registerListener(sensorSource, sensor, 1);
        }
        sensorSource.registered = true;
        surfaceView.onResume();
    }
}
