package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the prayer times settings list: back and close buttons, the title and the list.
 */
public final class DirectionStepBinding {
    public final LinearLayout root;
    public final View back;
    public final View close;
    public final RecyclerView recyclerView;
    public final TextView title;

    public DirectionStepBinding(LinearLayout root, View back, View close, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
