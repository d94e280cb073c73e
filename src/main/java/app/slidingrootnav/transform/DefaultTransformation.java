package app.slidingrootnav.transform;

import android.view.View;

/**
 * Shrinks the content as the menu opens, to 70% of its size when the menu is open.
 */
public final class DefaultTransformation implements RootTransformation {
    private static final float END_SCALE = 0.7f;

    @Override
    public void onSlide(View view, float progress) {
        float scale = 1f - (1f - END_SCALE) * progress;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
