/*
 * Holds direct references to a screen's header, icon, banner, content layout, list, add button and
 * footer divider, filled in by one constructor. The fields are final and keep their concrete
 * types, so callers need no casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentClickListener {
    public final RelativeLayout headerLayout;

    public final ImageView iconView;

    public final ImageView bannerView;

    public final RelativeLayout contentLayout;

    public final FloatingActionButton fabAdd;

    public final View footerDivider;

    public final RecyclerView recyclerList;

    /**
     * viewRoot is not stored. Each remaining argument goes to the field of the same name, which
     * the final fields require before the constructor returns.
     */
    public FragmentClickListener(RelativeLayout viewRoot, RelativeLayout headerLayout, ImageView iconView, ImageView bannerView, RelativeLayout contentLayout, RecyclerView recyclerList, FloatingActionButton fabAdd, View footerDivider) {
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.bannerView = bannerView;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.fabAdd = fabAdd;
        this.footerDivider = footerDivider;
    }
}
