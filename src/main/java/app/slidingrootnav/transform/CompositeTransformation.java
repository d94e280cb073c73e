/*
 * Lets one RootTransformation stand for several, so a sliding layout with a single transformation
 * slot can scale and raise the content together.
 */
package app.slidingrootnav.transform;

import android.view.View;

import java.util.List;

/**
 * Applies each of its transformations in turn.
 */
public final class CompositeTransformation implements RootTransformation {
    private final List<RootTransformation> transformations;

    public CompositeTransformation(List<RootTransformation> transformations) {
        // The list is held, not copied, so changes to it later apply to the next slide.
        this.transformations = transformations;
    }

    @Override
    public void onSlide(View view, float progress) {
        // List order decides the order; when two transformations set the same property, the later
        // one's value stays.
        for (RootTransformation transformation : transformations) {
            transformation.onSlide(view, progress);
        }
    }
}
