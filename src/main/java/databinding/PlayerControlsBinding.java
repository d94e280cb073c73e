/*
 * Holds the views of one inflated player screen in public final fields so its code reaches them
 * without lookups. The constructor stores each of its nineteen arguments, root included, in the
 * field of the same name without checking them, and the fields cannot be reassigned afterwards.
 */
package databinding;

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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Binding for the activity_tajweed_short_form layout: its root and the views that its screen uses,
 * in the order that the screen hands them over.
 */
public final class PlayerControlsBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final AppCompatButton actionButton;
    public final CircularProgressBar downloadProgress;
    public final LinearLayout infoPanel;
    public final TextView titleText;
    public final ConstraintLayout controlsLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ProgressBar progressBar;
    public final ImageView coverImage;
    public final RelativeLayout rootRelative;
    public final RecyclerView recyclerList;
    public final AppCompatSeekBar seekBarView;
    public final TextView durationText;
    public final AppCompatButton playButton;
    public final TextView elapsedText;
    public final TextView totalText;

    /**
     * The parameter types match ActivityTajweedSukoonBinding's one for one, but the names differ
     * by position: playButton stands where that class has tryAgain, and durationText where it has
     * title. So the view a field holds is decided by the caller's argument order, not by its name.
     * Because types repeat (three LinearLayouts, four TextViews, and two each of ConstraintLayout,
     * ImageButton and AppCompatButton), swapping two arguments of one type compiles without error.
     */
    public PlayerControlsBinding(ConstraintLayout root, ImageButton backButton, ImageButton menuButton, AppCompatButton actionButton, CircularProgressBar downloadProgress, LinearLayout infoPanel, TextView titleText, ConstraintLayout controlsLayout, LinearLayout leftPanel, LinearLayout rightPanel, ProgressBar progressBar, ImageView coverImage, RelativeLayout rootRelative, RecyclerView recyclerList, AppCompatSeekBar seekBarView, TextView durationText, AppCompatButton playButton, TextView elapsedText, TextView totalText) {
        this.root = root;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.downloadProgress = downloadProgress;
        this.infoPanel = infoPanel;
        this.titleText = titleText;
        this.controlsLayout = controlsLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.rootRelative = rootRelative;
        this.recyclerList = recyclerList;
        this.seekBarView = seekBarView;
        this.durationText = durationText;
        this.playButton = playButton;
        this.elapsedText = elapsedText;
        this.totalText = totalText;
    }
}
