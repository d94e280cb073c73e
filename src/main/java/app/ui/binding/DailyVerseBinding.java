package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of two lists of the Quran navigation: the daily verses (first constructor) and the notes
 * (second). Both have an empty message with two icons, the list, a button back to the top and a
 * divider; the notes screen reaches them under its own names.
 */
public final class DailyVerseBinding {
    public final RelativeLayout root;
    public final RelativeLayout dailyVerseEmpty;
    public final RelativeLayout notesEmpty;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final RelativeLayout layoutMain;
    public final RecyclerView rvData;
    public final FloatingActionButton top;
    public final View navBarView;
    // The notes screen's names.
    public final RelativeLayout contentLayout;
    public final ImageView bannerView;
    public final ImageView iconView;
    public final RecyclerView recyclerList;
    public final FloatingActionButton fabAdd;
    /** The scroll-to-top button under the name the list scroll listeners read. */
    public final FloatingActionButton scrollTopButton;
    public final View footerDivider;

    public DailyVerseBinding(RelativeLayout root, RelativeLayout dailyVerseEmpty, ImageView icon1, ImageView icon2,
                             RelativeLayout layoutMain, RecyclerView rvData, FloatingActionButton top, View navBarView) {
        this(root, dailyVerseEmpty, null, icon1, icon2, layoutMain, rvData, top, navBarView);
    }

    public DailyVerseBinding(RelativeLayout root, ImageView icon1, ImageView icon2, RelativeLayout notesEmpty,
                             RelativeLayout layoutMain, RecyclerView rvData, FloatingActionButton top, View divider) {
        this(root, null, notesEmpty, icon1, icon2, layoutMain, rvData, top, divider);
    }

    private DailyVerseBinding(RelativeLayout root, RelativeLayout dailyVerseEmpty, RelativeLayout notesEmpty,
                              ImageView icon1, ImageView icon2, RelativeLayout layoutMain, RecyclerView rvData,
                              FloatingActionButton top, View divider) {
        this.root = root;
        this.dailyVerseEmpty = dailyVerseEmpty;
        this.notesEmpty = notesEmpty;
        this.iconPrimary = icon1;
        this.iconSecondary = icon2;
        this.layoutMain = layoutMain;
        this.rvData = rvData;
        this.top = top;
        this.navBarView = divider;
        this.contentLayout = layoutMain;
        this.bannerView = icon1;
        this.iconView = icon2;
        this.recyclerList = rvData;
        this.fabAdd = scrollTopButton = top;
        this.footerDivider = divider;
    }
}
