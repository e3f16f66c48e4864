/*
 * Turns accelerometer readings into motion for the gravity icons. Each reading is mapped to screen
 * axes for the current orientation, sets the tilt sign on the state's layer, and is pushed to each
 * child's GravityBody unless both axes have stayed steady. The stability counters and last values
 * live in the shared GravityState, so they carry over from reading to reading.
 */
package app.keyboard.toolbar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.gravity.GravityView;

import gravity.GravityState;
import dj.KeyboardActivator;
import vector.Vector2;
import physics.GravityBody;

public final class GravitySensorListener implements SensorEventListener {
    private final GravityController controller;

    public GravitySensorListener(GravityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Type 1 is the accelerometer that GravityController registers.
        if (sensorEvent.sensor.getType() == 1) {
            float x;
            float y;

            // Map the accelerometer axes to screen axes for the current orientation
            if (KeyboardActivator.isPortrait()) {
                float[] array = sensorEvent.values;
                x = -array[0];
                y = array[1];
            } else {
                // In landscape, x and y swap; isReversed picks which sign pair applies.
                if (controller.isReversed) {
                    float[] array1 = sensorEvent.values;
                    x = array1[1];
                    y = array1[0];
                } else {
                    float[] array2 = sensorEvent.values;
                    x = -array2[1];
                    y = -array2[0];
                }
            }

            GravityView view = controller.gravityView;
            // The accuracy, capped at 2, is the change threshold: with accuracy 3, x moving from
            // 4.0 to 5.5 (dx 1.5) still counts as steady.
            float minAccuracy = Math.min(sensorEvent.accuracy, 2);
            GravityState state = view.state;

            if (state.layer != null && state.layer.tilt != null) {
                // Only the sign is kept: any positive value gives 10, anything else, including 0,
                // gives -10.
                state.layer.tilt.x = (x > 0.0f) ? 10.0f : -10.0f;
                state.layer.tilt.y = (y > 0.0f) ? 10.0f : -10.0f;
            }

            // Each counter rises by one per steady reading, up to 10, and resets to 0 on any
            // larger move.
            float dx = Math.abs(x - state.lastX);
            float dy = Math.abs(y - state.lastY);
            if (dx < minAccuracy) {
                if (state.stableX < 10) state.stableX++;
            } else {
                state.stableX = 0;
            }
            if (dy < minAccuracy) {
                if (state.stableY < 10) state.stableY++;
            } else {
                state.stableY = 0;
            }

            // Stop updating once both axes stayed stable for 10 readings
            boolean block = (state.stableX >= 10 && state.stableY >= 10);
            // Once blocked, lastX and lastY freeze, so later readings are compared with the values
            // from before the freeze; one move past the threshold on either axis resets that
            // counter and unblocks.
            if (!block) {
                state.lastX = x;
                state.lastY = y;
            }

            if (!block) {
                for (int i = 0; i < state.container.getChildCount(); i++) {
                    // Each child gets its own Vector2 instance.
                    Vector2 v = new Vector2(x, y);
                    View child = state.container.getChildAt(i);
                    // Children without a body tag are skipped.
                    GravityBody body = (GravityBody) child.getTag(R.id.gravity_keyboard_body_tag);
                    if (body != null) {
                        body.update(v, body.config.speed);
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
