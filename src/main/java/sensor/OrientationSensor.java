/*
 * Keeps the latest rotation vector reading as a 4x4 matrix, which shares lock with the enabled
 * flag. onSensorChanged writes the matrix and sets enabled. reset restores the identity matrix and
 * clears enabled, so a reader holding lock sees either a real reading or identity. The constructor
 * only looks up the sensor and does not register the listener.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device rotation (rotation vector sensor) into a rotation matrix for the parallax
 * background; enabled once a reading has come since the last reset.
 */
public final class OrientationSensor implements SensorEventListener {
    public final Object lock = new Object();
    public final SensorManager sensorManager;
    public final List<Sensor> sensors = new ArrayList<>();
    /**
     * Sixteen entries make the matrix 4x4. getRotationMatrixFromVector fills that layout for a
     * 16-length array, and android.opengl.Matrix uses the same layout.
     */
    public final float[] rotationMatrix = new float[16];
    public boolean registered;
    public boolean enabled;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If there is no SensorManager, or the device has no rotation vector sensor, sensors stays
        // empty.
        Sensor rotation = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensors.add(rotation);
        }
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (lock) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            enabled = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Wraps an angle in radians into -pi..pi. */
    public float convertAngle(float angle) {
        double wrapped = angle;
        // Full turns are subtracted or added until the angle is in range. For example, 4.0 becomes
        // 4.0 - 6.283 = -2.283, and exactly pi stays pi.
        while (wrapped > Math.PI) {
            wrapped -= 2 * Math.PI;
        }
        while (wrapped < -Math.PI) {
            wrapped += 2 * Math.PI;
        }
        return (float) wrapped;
    }

    public void reset() {
        synchronized (lock) {
            enabled = false;
            android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
        }
    }
}
