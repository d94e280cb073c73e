/*
 * Bundles a sheet's root layout, close icon, two recycler views and two separator views into final
 * fields, so the code that sets up the sheet passes them around as one object.
 */
package app.sheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of sheet_greeting_shapes.
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final RecyclerView rvCategories;
    public final RecyclerView rvData;
    public final View separator1;
    public final View separator2;

    /**
     * Stores each view exactly as given; no argument is checked for null, and no field changes
     * afterwards.
     */
    public ContinuousBinding(RelativeLayout root, ImageView close, RecyclerView rvCategories, RecyclerView rvData, View separator1, View separator2) {
        this.root = root;
        this.close = close;
        this.rvCategories = rvCategories;
        this.rvData = rvData;
        this.separator1 = separator1;
        this.separator2 = separator2;
    }
}
