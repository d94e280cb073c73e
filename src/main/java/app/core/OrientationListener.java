package app.core;

/**
 * Receives the heading in whole degrees, only when the rounded value changes.
 */
public interface OrientationListener {

    /**
     * @param heading heading in degrees: 0 - 360
     */
    void onHeadingChanged(float heading);

    /**
     * Raised when the magnetic field sensor reports an accuracy change.
     *
     * @param sensorType type of the reporting sensor
     */
    void onSensorTypeChanged(int sensorType);
}
