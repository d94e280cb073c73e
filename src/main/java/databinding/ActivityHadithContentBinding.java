/*
 * Holds the hadith content screen's views, all found by the caller and passed in; the constructor
 * only stores them. No view is looked up or inflated here. The alias fields have no parameters of
 * their own and are copied from the arguments, so each alias and its source name refer to one
 * object. A change made through either name shows on the same view.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;

/**
 * Binding for the activity_hadith_content layout: the hadiths of one chapter, with their player,
 * search and chapter arrows. The list and the search count are also reached as recyclerView and
 * searchCountText.
 */
public final class ActivityHadithContentBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionInfo;
    public final ImageButton actionJump;
    public final ImageButton actionSettings;
    public final View empty;
    public final View empty1;
    public final ImageView icLeftArrow;
    public final ImageView imgClose;
    public final LinearLayout layoutHeader;
    public final ImageView next;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final ImageView previous;
    public final ImageView rightArrow;
    /**
     * rvData and recyclerView are one PinchRecyclerView, so an adapter or scroll position set
     * through one is seen through the other.
     */
    public final PinchRecyclerView rvData;
    public final PinchRecyclerView recyclerView;
    public final RelativeLayout search;
    public final RelativeLayout searchLayout;
    public final AppCompatSeekBar seekBar;
    public final TextView subTitle;
    public final TextView title;
    public final Toolbar toolbar;
    public final ImageView tune;
    public final TextView tvDuration;
    /**
     * tvIndex and searchCountText are one TextView, so text written under either name replaces the
     * other's.
     */
    public final TextView tvIndex;
    public final TextView searchCountText;
    public final TextView tvPlayerTitle;
    public final TextView tvQuery;
    // The screen's listeners read the player bar (its panel, seek bar, title and time; also
    // bottomPanel) and the search bar (also jumpPanel) under these names.
    public final RelativeLayout progressView;
    public final AppCompatSeekBar progressBar;
    public final TextView progressTitle;
    public final TextView progressText;
    public final RelativeLayout searchBarLayout;
    public final RelativeLayout bottomPanel;
    public final RelativeLayout jumpPanel;
    /**
     * englishNameView is the title view and arabicNameView the subTitle view, so writing a
     * chapter's names overwrites the toolbar title and subtitle.
     */
    public final TextView englishNameView;
    public final TextView arabicNameView;

    /**
     * Takes 28 views, and no argument is checked. The eleven alias fields are assigned from these
     * arguments, so a null argument also leaves each of its aliases null.
     */
    public ActivityHadithContentBinding(RelativeLayout root, ImageButton actionBack, ImageButton actionInfo,
            ImageButton actionJump, ImageButton actionSettings, View empty, View empty1, ImageView icLeftArrow,
            ImageView imgClose, LinearLayout layoutHeader, ImageView next, ProgressBar pgLoading, ImageView play,
            RelativeLayout player, ImageView previous, ImageView rightArrow, PinchRecyclerView rvData,
            RelativeLayout search, RelativeLayout searchLayout, AppCompatSeekBar seekBar, TextView subTitle,
            TextView title, Toolbar toolbar, ImageView tune, TextView tvDuration, TextView tvIndex,
            TextView tvPlayerTitle, TextView tvQuery) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionInfo = actionInfo;
        this.actionJump = actionJump;
        this.actionSettings = actionSettings;
        this.empty = empty;
        this.empty1 = empty1;
        this.icLeftArrow = icLeftArrow;
        this.imgClose = imgClose;
        this.layoutHeader = layoutHeader;
        this.next = next;
        this.pgLoading = pgLoading;
        this.play = play;
        this.player = player;
        this.previous = previous;
        this.rightArrow = rightArrow;
        this.rvData = rvData;
        this.recyclerView = rvData;
        this.search = search;
        this.searchLayout = searchLayout;
        this.seekBar = seekBar;
        this.subTitle = subTitle;
        this.title = title;
        this.toolbar = toolbar;
        this.tune = tune;
        this.tvDuration = tvDuration;
        this.tvIndex = tvIndex;
        this.searchCountText = tvIndex;
        this.tvPlayerTitle = tvPlayerTitle;
        this.tvQuery = tvQuery;
        this.progressView = player;
        this.progressBar = seekBar;
        this.progressTitle = tvPlayerTitle;
        this.progressText = tvDuration;
        this.searchBarLayout = searchLayout;
        this.bottomPanel = player;
        this.jumpPanel = searchLayout;
        // Here the English name goes to title and the Arabic name to subTitle, not to separate
        // views.
        this.englishNameView = title;
        this.arabicNameView = subTitle;
    }
}
