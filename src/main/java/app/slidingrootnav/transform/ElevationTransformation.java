package app.slidingrootnav.transform;

import android.view.View;

/**
 * Raises the content above the menu as it opens, up to the given elevation in pixels.
 */
public final class ElevationTransformation implements RootTransformation {
    private final int elevation;

    public ElevationTransformation(int elevation) {
        this.elevation = elevation;
    }

    @Override
    public void onSlide(View view, float progress) {
        view.setElevation(elevation * progress);
    }
}
