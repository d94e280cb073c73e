package app.core;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The Quran screen's obbetro panel at the bottom of the screen: a handle over a content card. It is
 * expanded with both shown and collapsed with both hidden.
 */
public final class ResizableContainer {
    public final View root;

    /** The drag handle (rv_handle); headerLayout is the same view. */
    public final View handleLayout;
    public final View headerLayout;

    /** The content card (bottomCardLayout); contentLayout and contentView are the same view. */
    public final View sheetLayout;
    public final View contentLayout;
    public final View contentView;

    /** The content card's height, as the drag handle's ResizeTouchListener last set it. */
    public int panelHeight;

    private boolean expanded;

    public ResizableContainer(View root) {
        this.root = root;
        handleLayout = root.findViewById(R.id.rv_handle);
        headerLayout = handleLayout;
        sheetLayout = root.findViewById(R.id.bottomCardLayout);
        contentLayout = sheetLayout;
        contentView = sheetLayout;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        root.setVisibility(View.VISIBLE);
        handleLayout.setVisibility(View.VISIBLE);
        sheetLayout.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        handleLayout.setVisibility(View.GONE);
        sheetLayout.setVisibility(View.GONE);
    }
}
