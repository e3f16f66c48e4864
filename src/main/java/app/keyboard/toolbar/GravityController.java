/*
 * Drives the theme's tilt-reactive icon layer. setup fills a GravityView with one ImageView per
 * theme gravity icon and subscribes to local keyboard shown/hidden broadcasts, which then call
 * startGravity and stopGravity. Starting marks the view state as running, redraws it and registers
 * the accelerometer and orientation listeners; stopping reverses each of those steps. The three
 * listener objects hold this controller: the orientation listener writes isReversed, and the
 * sensor listener reads it along with gravityView. setup must run first, since start and stop do
 * nothing until gravityView and sensorManager are set.
 */
package app.keyboard.toolbar;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.keyboard.theme.Theme2;
import app.theme.config.ThemeConfig;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.gravity.GravityView;

import gravity.GravityState;

public final class GravityController {
    public SensorManager sensorManager;
    public Sensor sensor;
    public GravityView gravityView;
    public Context context;
    /**
     * Guards start and stop so the sensor listener is registered at most once and unregistered
     * only while registered.
     */
    public boolean isListening;
    /**
     * Written by GravityOrientationListener and read by GravitySensorListener to choose the
     * landscape axis signs.
     */
    public boolean isReversed;
    public GravitySensorListener sensorListener = new GravitySensorListener(this);
    public GravityOrientationListener orientationListener = new GravityOrientationListener(this);
    public KeyboardBroadcastReceiver keyboardReceiver = new KeyboardBroadcastReceiver(this);

    public final void stopGravity() {
        GravityView gravityView;
        if (isListening && (gravityView = this.gravityView) != null && sensorManager != null) {
            GravityState state = gravityView.state;
            state.running = false;
            state.container.invalidate();
            sensorManager.unregisterListener(sensorListener, sensor);
            orientationListener.disable();
            isListening = false;
        }
    }

    public final void startGravity() {
        GravityView gravityView;
        if (!isListening && (gravityView = this.gravityView) != null && sensorManager != null) {
            GravityState state = gravityView.state;
            state.running = true;
            state.container.invalidate();
            // Any exception from registration is ignored; the view stays marked running and
            // isListening is still set, so a later stopGravity runs its full teardown.
            try {
                // Rate 2 is SensorManager.SENSOR_DELAY_UI.
                sensorManager.registerListener(sensorListener, sensor, 2);
                orientationListener.enable();
            } catch (Exception ex) {
            }
            isListening = true;
        }
    }

    public final void setup(Context context, Theme2 theme, GravityView gravityView) {
        this.context = context;
        this.gravityView = gravityView;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        // Without a sensor service, no icons are added and no receiver is registered, so start and
        // stop stay no-ops.
        if (sensorManager != null) {
            // Type 1 is Sensor.TYPE_ACCELEROMETER, the same type GravitySensorListener checks for.
            sensor = sensorManager.getDefaultSensor(1);

            // Create and add ImageViews to GravityView
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // This one LayoutParams object is shared by every added icon, so each starts centred
            // in the view.
            layoutParams.gravity = Gravity.CENTER;

            for (ThemeConfig.GravityIcon key : theme.getKeyList()) {
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(theme.getDrawable(key.name));
                // Shape and density are stored as tags on each icon view itself rather than in
                // this controller.
                imageView.setTag(R.id.gravity_keyboard_view_circle_tag, key.shape);
                imageView.setTag(R.id.gravity_keyboard_view_density_tag, key.density);
                gravityView.addView(imageView, layoutParams);
            }

            // Setup broadcast receiver for keyboard state changes
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ikeyboard.theme.pink.roses.KEYBOARD_HIDDEN");
            filter.addAction("com.ikeyboard.theme.pink.roses.KEYBOARD_SHOWN");
            // Registered with LocalBroadcastManager, so only broadcasts sent through that manager
            // in this process arrive.
            LocalBroadcastManager.getInstance(context).registerReceiver(keyboardReceiver, filter);
        }
    }
}
