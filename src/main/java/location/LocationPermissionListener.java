package location;

/** Told how a request for the location permissions ended. */
public interface LocationPermissionListener {
    void onPermissionDenied();

    /** Denied with "don't ask again": only the app settings can grant it now. */
    void onPermissionDeniedPermanently();

    void onPermissionGranted();
}
