/*
 * Holds the Welverex dua screen's views as the caller passes them. The constructor stores each
 * one, then points eleven extra fields at the same objects. Both recyclerView and contentList are
 * rvData, scrollView is nestedScroll, playerLayout is player, and playerProgress is seekBar.
 * toolbarTitle is tvChapter, not title.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;

/**
 * Binding for the activity_welverex_dua layout: the duas of one Welverex chapter, with their
 * player, search and chapter arrows. The screen's listeners reach some views under a second name.
 */
public final class ActivityHisnulDuaBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionSettings;
    public final RelativeLayout bookmark;
    /**
     * bookmarkButton aliases this ImageView, not the bookmark RelativeLayout, so a listener set
     * through bookmarkButton is on the icon view only.
     */
    public final ImageView bookmarkIcon;
    public final ImageView icLeftArrow;
    public final ImageView imgClose;
    public final NestedScrollView nestedScroll;
    public final ImageView next;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final ImageView previous;
    public final ImageView rightArrow;
    public final PinchRecyclerView rvData;
    public final LinearLayout rvFooter;
    public final RelativeLayout search;
    public final RelativeLayout searchLayout;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final Toolbar toolbar;
    public final ImageView tune;
    public final TextView tvChapter;
    public final TextView tvDuration;
    public final TextView tvIndex;
    public final TextView tvNext;
    public final TextView tvPlayerTitle;
    public final TextView tvPrev;
    public final TextView tvQuery;

    // The same views under the names that the listeners use. The player shows the played and the
    // whole time in one text, tvDuration.
    public final ImageView bookmarkButton;
    public final PinchRecyclerView recyclerView;
    public final PinchRecyclerView contentList;
    public final NestedScrollView scrollView;
    public final RelativeLayout playerLayout;
    public final AppCompatSeekBar playerProgress;
    /**
     * Because both names are tvDuration, whichever of currentTimeText or totalTimeText is written
     * last is what shows.
     */
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final TextView searchCountText;
    public final TextView searchQueryText;
    /**
     * toolbarTitle is tvChapter, so text set as the toolbar title lands in the chapter view and
     * leaves title unchanged.
     */
    public final TextView toolbarTitle;

    /**
     * Takes 29 views, and none is checked. Every alias is assigned after the direct fields and
     * copied from its argument, so a null argument leaves both names null.
     */
    public ActivityHisnulDuaBinding(RelativeLayout root, ImageButton actionBack, ImageButton actionSettings,
            RelativeLayout bookmark, ImageView bookmarkIcon, ImageView icLeftArrow, ImageView imgClose,
            NestedScrollView nestedScroll, ImageView next, ProgressBar pgLoading, ImageView play,
            RelativeLayout player, ImageView previous, ImageView rightArrow, PinchRecyclerView rvData,
            LinearLayout rvFooter, RelativeLayout search, RelativeLayout searchLayout, AppCompatSeekBar seekBar,
            TextView title, Toolbar toolbar, ImageView tune, TextView tvChapter, TextView tvDuration,
            TextView tvIndex, TextView tvNext, TextView tvPlayerTitle, TextView tvPrev, TextView tvQuery) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionSettings = actionSettings;
        this.bookmark = bookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.icLeftArrow = icLeftArrow;
        this.imgClose = imgClose;
        this.nestedScroll = nestedScroll;
        this.next = next;
        this.pgLoading = pgLoading;
        this.play = play;
        this.player = player;
        this.previous = previous;
        this.rightArrow = rightArrow;
        this.rvData = rvData;
        this.rvFooter = rvFooter;
        this.search = search;
        this.searchLayout = searchLayout;
        this.seekBar = seekBar;
        this.title = title;
        this.toolbar = toolbar;
        this.tune = tune;
        this.tvChapter = tvChapter;
        this.tvDuration = tvDuration;
        this.tvIndex = tvIndex;
        this.tvNext = tvNext;
        this.tvPlayerTitle = tvPlayerTitle;
        this.tvPrev = tvPrev;
        this.tvQuery = tvQuery;
        this.bookmarkButton = bookmarkIcon;
        this.recyclerView = rvData;
        this.contentList = rvData;
        this.scrollView = nestedScroll;
        this.playerLayout = player;
        this.playerProgress = seekBar;
        this.currentTimeText = tvDuration;
        this.totalTimeText = tvDuration;
        // searchCountText is tvIndex here, as in the hadith content binding, and searchQueryText
        // is tvQuery.
        this.searchCountText = tvIndex;
        this.searchQueryText = tvQuery;
        this.toolbarTitle = tvChapter;
    }
}
