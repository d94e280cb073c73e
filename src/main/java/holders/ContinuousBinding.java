package holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_fasting_tracker_calendar that the fasting tracker's year list uses: the
 * back and jump-to buttons, the banner's container, the upgrade row and the list of years.
 */
public final class ContinuousBinding {
    public final ConstraintLayout root;
    public final View actionBack;
    public final View actionJumpTo;
    public final View adContainer;
    public final View upgradeLayout;
    public final View recyclerView;

    public ContinuousBinding(ConstraintLayout root, ImageButton actionBack, ImageButton actionJumpTo,
            RelativeLayout adContainer, ConstraintLayout upgradeLayout, RecyclerView recyclerView) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionJumpTo = actionJumpTo;
        this.adContainer = adContainer;
        this.upgradeLayout = upgradeLayout;
        this.recyclerView = recyclerView;
    }
}
