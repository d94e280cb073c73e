/*
 * Holds the mood dua screen's views as the caller passes them, storing each one and giving rvData
 * one alias; nothing is found or inflated here. Unlike the hadith content and Welverex dua
 * bindings, it has no search bar or chapter arrows. It has only the bookmark, the player controls,
 * the list and the title texts.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;

/**
 * Binding for the activity_mood_dua layout: the duas of one mood, with their player. The list is
 * also reached as recyclerView.
 */
public final class ActivityMoodDuaBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionSettings;
    public final RelativeLayout bookmark;
    /**
     * bookmark is a RelativeLayout and bookmarkIcon a separate ImageView, so a listener or image
     * set on one does not reach the other.
     */
    public final ImageView bookmarkIcon;
    public final ImageView next;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final ImageView previous;
    public final PinchRecyclerView rvData;
    public final PinchRecyclerView recyclerView;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final Toolbar toolbar;
    public final ImageView tune;
    /**
     * tvMood and title are distinct TextViews, so each has to be set on its own.
     */
    public final TextView tvDuration;
    public final TextView tvMood;
    public final TextView tvPlayerTitle;

    /**
     * Takes 18 views, and no argument is checked. Every field except recyclerView has its own
     * parameter, and recyclerView is copied from rvData.
     */
    public ActivityMoodDuaBinding(RelativeLayout root, ImageButton actionBack, ImageButton actionSettings,
            RelativeLayout bookmark, ImageView bookmarkIcon, ImageView next, ProgressBar pgLoading, ImageView play,
            RelativeLayout player, ImageView previous, PinchRecyclerView rvData, AppCompatSeekBar seekBar,
            TextView title, Toolbar toolbar, ImageView tune, TextView tvDuration, TextView tvMood,
            TextView tvPlayerTitle) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionSettings = actionSettings;
        this.bookmark = bookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.next = next;
        this.pgLoading = pgLoading;
        this.play = play;
        this.player = player;
        this.previous = previous;
        this.rvData = rvData;
        this.recyclerView = rvData;
        this.seekBar = seekBar;
        this.title = title;
        this.toolbar = toolbar;
        this.tune = tune;
        this.tvDuration = tvDuration;
        this.tvMood = tvMood;
        this.tvPlayerTitle = tvPlayerTitle;
    }
}
