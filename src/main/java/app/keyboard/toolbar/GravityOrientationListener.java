/*
 * Tracks which way a landscape device is turned: 81 to 99 degrees clears the controller's
 * isReversed flag, 261 to 279 sets it, and any other reading, including unknown, leaves it
 * unchanged.
 */
package app.keyboard.toolbar;

import android.view.OrientationEventListener;

import floating.FloatSettings;

public final class GravityOrientationListener extends OrientationEventListener {
    private final GravityController controller;

    public GravityOrientationListener(GravityController controller) {
        // Rate 2 is SensorManager.SENSOR_DELAY_UI.
        super(FloatSettings.getContext(), 2);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(int i) {
        if (i <= 80 || i >= 100) {
            if (i > 260 && i < 280) {
                controller.isReversed = true;
            }
        } else {
            controller.isReversed = false;
        }
    }
}
