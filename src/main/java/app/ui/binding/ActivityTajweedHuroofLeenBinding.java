/*
 * Gives the huroof leen screen typed access to its inflated views. inflate builds the layout
 * without a parent and hands the root to the constructor, which looks up each view once by id.
 * Callers then show root and read the fields. playButton and progressBar are second names for the
 * audio bar's play button and loading bar, so both names reach the same two views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Binding for the activity_tajweed_huroof_leen layout: its root and the views that the huroof leen
 * screen uses.
 */
public final class ActivityTajweedHuroofLeenBinding {
    /**
     * The inflated layout's top view. The constructor casts it, so a root of another type fails at
     * construction with ClassCastException.
     */
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView infoButton;
    public final AppCompatButton qiraatButton;
    public final AppCompatButton wasalButton;
    public final ConstraintLayout downloadLayout;
    public final LinearLayout downloadingLayout;
    public final com.mikhaellopez.circularprogressbar.CircularProgressBar downloadProgress;
    public final LinearLayout noInternetLayout;
    public final AppCompatButton retryButton;
    public final LinearLayout contentLayout;
    public final ImageView contentImage;
    public final ImageView descriptionImage;
    public final TextView categoryNameText;
    public final TextView categoryDescriptionText;
    public final RecyclerView elementsRecyclerView;
    public final RelativeLayout audioBar;
    public final ImageView playPauseButton;
    public final ProgressBar audioLoadingBar;
    public final TextView audioTitleText;
    public final TextView audioDurationText;
    public final AppCompatSeekBar audioSeekBar;
    /** The play button and loading bar under the names that the element rows use. */
    public final ImageView playButton;
    public final ProgressBar progressBar;

    private ActivityTajweedHuroofLeenBinding(View root) {
        this.root = (ConstraintLayout) root;
        // findViewById returns null when an id is not in the layout, and none of these lookups is
        // checked, so a missing view shows up only when its field is used.
        this.backButton = root.findViewById(R.id.back_button);
        this.titleText = root.findViewById(R.id.title_text);
        this.infoButton = root.findViewById(R.id.info_button);
        this.qiraatButton = root.findViewById(R.id.qiraat_button);
        this.wasalButton = root.findViewById(R.id.wasal_button);
        this.downloadLayout = root.findViewById(R.id.download_layout);
        this.downloadingLayout = root.findViewById(R.id.downloading_layout);
        this.downloadProgress = root.findViewById(R.id.download_progress);
        this.noInternetLayout = root.findViewById(R.id.no_internet_layout);
        this.retryButton = root.findViewById(R.id.retry_button);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.contentImage = root.findViewById(R.id.contentImage);
        this.descriptionImage = root.findViewById(R.id.descImage);
        this.categoryNameText = root.findViewById(R.id.category_name_text);
        this.categoryDescriptionText = root.findViewById(R.id.category_description_text);
        this.elementsRecyclerView = root.findViewById(R.id.rv_data);
        this.audioBar = root.findViewById(R.id.player);
        this.playPauseButton = root.findViewById(R.id.play);
        this.audioLoadingBar = root.findViewById(R.id.pg_loading);
        this.audioTitleText = root.findViewById(R.id.tv_player_title);
        this.audioDurationText = root.findViewById(R.id.tv_duration);
        this.audioSeekBar = root.findViewById(R.id.seek_bar);
        // These two lines must follow the lookups of playPauseButton and audioLoadingBar, because
        // Java does not let a final field be read before it is assigned. They copy the references
        // rather than searching again, so each pair of fields names one view.
        this.playButton = playPauseButton;
        this.progressBar = audioLoadingBar;
    }

    public static ActivityTajweedHuroofLeenBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root, attached to
        // nothing, so the caller decides where it goes, for example through setContentView.
        return new ActivityTajweedHuroofLeenBinding(inflater.inflate(R.layout.activity_tajweed_huroof_leen, null, false));
    }
}
