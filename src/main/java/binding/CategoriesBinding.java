package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_location that LocationActivity keeps: the current and manual location
 * buttons, the list of cities and the permission text.
 */
public final class CategoriesBinding {
    public final View root;
    public final View curLocButton;
    public final View manualLocButton;
    public final View citiesRecycler;
    public final View permissionText;

    public CategoriesBinding(ConstraintLayout root, AppCompatButton curLocButton, AppCompatButton manualLocButton,
                             RecyclerView citiesRecycler, TextView permissionText) {
        this.root = root;
        this.curLocButton = curLocButton;
        this.manualLocButton = manualLocButton;
        this.citiesRecycler = citiesRecycler;
        this.permissionText = permissionText;
    }
}
