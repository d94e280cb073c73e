package app.slidingrootnav.transform;

import android.view.View;

/**
 * Changes the content view as the menu opens; progress runs from 0 (hidden) to 1 (open).
 */
public interface RootTransformation {
    void onSlide(View view, float progress);
}
