package sensors;

/** Told the compass sensor's accuracy (0 unreliable to 3 high) each time it changes. */
public interface AccuracyListener {
    void onAccuracyChanged(int accuracy);
}
