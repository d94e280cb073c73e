package app.imageloading;

/** Told when an image has loaded, with the loaded resource, or that it failed to load. */
public interface FilterSheetClickListener {
    void onLoaded(Object resource);

    void onFailed();
}
