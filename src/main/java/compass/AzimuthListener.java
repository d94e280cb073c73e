package compass;

/** Told the device's compass heading, in degrees, each time it changes. */
public interface AzimuthListener {
    void onAzimuthChanged(float azimuth);
}
