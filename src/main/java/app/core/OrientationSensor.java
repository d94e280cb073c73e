/*
 * Turns accelerometer and magnetometer readings into a compass heading in whole degrees and
 * reports it to an OrientationListener. register or start subscribes this object to both sensors.
 * Each event is smoothed into accelValues or magnetValues, and once SensorManager can build a
 * rotation matrix from them the azimuth is derived and passed on only when its rounded value
 * changes. The listener must be set before a magnetometer accuracy change arrives, since that
 * callback calls it without a null check.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.appcompat.app.AppCompatActivity;

public final class OrientationSensor implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor magnetometer;

    public final float[] accelValues = new float[3];
    public final float[] magnetValues = new float[3];

    public final float[] rotationMatrix = new float[9];
    public final float[] inclinationMatrix = new float[9];

    /**
     * Null until the first heading is sent; afterwards holds the last value reported, so repeats
     * are suppressed.
     */
    public Integer lastHeading;
    public OrientationListener listener;

    public boolean accuracyReceived = false;

    public OrientationSensor(AppCompatActivity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }

    public final void register() {
        // Both sensors are needed, since the rotation matrix is built from gravity and magnetic
        // field together.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    /** The home screens start the compass under this name. */
    public final void start() {
        register();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        accuracyReceived = true;

        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            listener.onSensorTypeChanged(sensor.getType());
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Forces one accuracy callback on the first event, so the listener hears of the
        // magnetometer even if the system sends no accuracy change.
        if (!accuracyReceived) {
            accuracyReceived = true;
            onAccuracyChanged(event.sensor, event.accuracy);
        }
        synchronized (this) {
            // Low-pass filter: each reading adds 3% and the old value keeps 97%, so from 0 a
            // steady reading of 10 gives 0.3 after one event; as the arrays start at zero, early
            // headings lag the real ones.
            final float alpha = 0.97F;

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelValues[0] = alpha * accelValues[0] + (1 - alpha) * event.values[0];
                accelValues[1] = alpha * accelValues[1] + (1 - alpha) * event.values[1];
                accelValues[2] = alpha * accelValues[2] + (1 - alpha) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetValues[0] = alpha * magnetValues[0] + (1 - alpha) * event.values[0];
                magnetValues[1] = alpha * magnetValues[1] + (1 - alpha) * event.values[1];
                magnetValues[2] = alpha * magnetValues[2] + (1 - alpha) * event.values[2];
            }

            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix,
                    accelValues, magnetValues)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);

                float azimuth = (float) Math.toDegrees(orientation[0]); // orientation
                // getOrientation gives an azimuth from -180 to 180 degrees; adding 360 and taking
                // the remainder maps -90 to 270 and leaves 45 as 45.
                azimuth = (azimuth + 0 + 360) % 360;

                if (listener != null)
                    if (lastHeading == null) {
                        lastHeading = Math.round(azimuth);
                        listener.onHeadingChanged(lastHeading);
                    }
                    else if (lastHeading != Math.round(azimuth)) {
                        lastHeading = Math.round(azimuth);
                        listener.onHeadingChanged(lastHeading);
                    }
            } else {
                for (int i = 0; i < 3; i++) {
                    if (rotationMatrix[i] != 0 && inclinationMatrix[i] != 0 && accelValues[i] != 0) {
                        int sign = magnetValues[i] > 0 ? 1 : (magnetValues[i] == 0 ? 0 : -1);
                    }
                }
            }
        }
    }
}
