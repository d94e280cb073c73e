package g2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Readies a list (a RecyclerView) before its adapter is set: its rows are laid out one under
 * another.
 */
public final class VerticalListLayout {
    private VerticalListLayout() {
    }

    public static void applyTo(View list) {
        RecyclerView recyclerView = (RecyclerView) list;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }
}
