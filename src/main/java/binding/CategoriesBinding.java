package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_location that LocationActivity binds: the current location and manual
 * location buttons, the cities carousel (UiTaskRunnable kind 8 scrolls it) and the permission text.
 */
public final class CategoriesBinding {
    public final ConstraintLayout root;
    public final View curLocButton;
    /** The current location button under the name LocationClickListener reads. */
    public final View currentLocationButton;
    public final View manualLocButton;
    public final View citiesRecycler;
    public final View permissionText;

    public CategoriesBinding(ConstraintLayout root, View curLocButton, View manualLocButton, View citiesRecycler,
                             View permissionText) {
        this.root = root;
        this.curLocButton = currentLocationButton = curLocButton;
        this.manualLocButton = manualLocButton;
        this.citiesRecycler = citiesRecycler;
        this.permissionText = permissionText;
    }
}
