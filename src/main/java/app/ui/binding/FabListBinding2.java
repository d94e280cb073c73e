package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the bookmarks and highlights lists of the Quran navigation: the empty message with its
 * two icons, the list, the button back to the top and the divider.
 */
public final class FabListBinding2 {
    public final RelativeLayout root;
    public final RelativeLayout emptyLayout;
    public final ImageView bannerView;
    public final ImageView iconView;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerList;
    public final FloatingActionButton fabAdd;
    /** The scroll-to-top button under the name the list scroll listeners read. */
    public final FloatingActionButton scrollTopButton;
    public final View footerDivider;

    public FabListBinding2(RelativeLayout root, RelativeLayout emptyLayout, ImageView icon1, ImageView icon2,
                           RelativeLayout contentLayout, RecyclerView recyclerList, FloatingActionButton fabAdd,
                           View footerDivider) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.bannerView = icon1;
        this.iconView = icon2;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.fabAdd = scrollTopButton = fabAdd;
        this.footerDivider = footerDivider;
    }
}
