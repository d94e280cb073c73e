package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of the baby names bookmark screen: its toolbar with the back button and title, the
 * list of bookmarked names, and the layout shown while there are none.
 */
public final class BabyNamesBookmarkBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    public BabyNamesBookmarkBinding(@NonNull RelativeLayout root, @NonNull ImageButton backButton,
            @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerList,
            @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** Binds an inflated screen; a missing view fails with its resource name. */
    @NonNull
    public static BabyNamesBookmarkBinding bind(@NonNull View view) {
        int[] ids = {R.id.action_back, R.id.bookmark_empty, R.id.rv_data, R.id.title, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(ids[i]));
            }
        }
        return new BabyNamesBookmarkBinding((RelativeLayout) view, (ImageButton) views[0],
                (RelativeLayout) views[1], (RecyclerView) views[2], (TextView) views[3], (Toolbar) views[4]);
    }
}
