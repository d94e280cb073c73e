/*
 * Holds final references to one screen's views (image buttons, linear and constraint layouts, a
 * circular progress ring, a progress bar, text views, images, a RecyclerView, a seek bar and a
 * button) so code can reach them as fields instead of searching the view tree. The single
 * constructor receives every view already found and stores it. Nothing in this class inflates a
 * layout or looks views up, so whoever builds it decides where each view comes from.
 */
package app.ui.binding;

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

public final class AudioPlayerBinding {

    public final ConstraintLayout clPlayer;
    public final ImageButton btnPrevious;
    public final ImageButton btnNext;
    public final LinearLayout llSpeed;
    public final LinearLayout llRepeat;
    public final ConstraintLayout clControls;

    /**
     * CircularProgressBar is imported from the com.mikhaellopez circularprogressbar library rather
     * than the Android framework, so this binding compiles only with that dependency present.
     */
    public final CircularProgressBar progressRing;
    public final ProgressBar loadingBar;

    public final LinearLayout llProgress;
    public final TextView tvDuration;
    public final TextView tvCurrent;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvTitle;
    public final TextView tvTime;

    public final ImageView imgCover;
    public final ImageView imgClose;
    public final ImageView imgPlayPause;
    public final ImageView imgShare;

    public final ConstraintLayout clHeader;
    public final LinearLayout llTop;
    public final LinearLayout llBottom;
    public final RelativeLayout rlRoot;

    /**
     * RecyclerView and AppCompatSeekBar come from AndroidX, so they likewise need the recyclerview
     * and appcompat artifacts.
     */
    public final RecyclerView recyclerView;
    public final AppCompatSeekBar seekBar;

    public final AppCompatButton btnAction;

    /**
     * Arguments are positional and unchecked. A null argument leaves its final field null for
     * good. Eight parameters are TextView, five LinearLayout and four ImageView, so two views of
     * the same type passed in swapped places compile and silently bind to the wrong fields.
     */
    public AudioPlayerBinding(
            ConstraintLayout root,
            ImageButton btnPrevious,
            ImageButton btnNext,
            LinearLayout llSpeed,
            LinearLayout llRepeat,
            ConstraintLayout clControls,
            CircularProgressBar progressRing,
            LinearLayout llProgress,
            TextView tvTitle,
            ImageView imgCover,
            ImageView imgPlayPause,
            ConstraintLayout clPlayer,
            LinearLayout llTop,
            LinearLayout llBottom,
            ImageView imgClose,
            ConstraintLayout clHeader,
            ProgressBar loadingBar,
            ImageView imgShare,
            RelativeLayout rlRoot,
            RecyclerView recyclerView,
            AppCompatSeekBar seekBar,
            TextView tvTime,
            AppCompatButton btnAction,
            TextView tvDuration,
            TextView tvCurrent,
            TextView tvLabel1,
            TextView tvLabel2,
            TextView tvLabel3,
            TextView tvLabel4
    ) {
        // Assignment order differs from both field and parameter order but has no effect, since
        // each statement only copies one reference into its own field.
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
        this.llSpeed = llSpeed;
        this.llRepeat = llRepeat;
        this.clControls = clControls;
        this.progressRing = progressRing;
        this.llProgress = llProgress;
        this.tvTitle = tvTitle;
        this.imgCover = imgCover;
        this.imgPlayPause = imgPlayPause;
        this.clPlayer = clPlayer;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.imgClose = imgClose;
        this.clHeader = clHeader;
        this.loadingBar = loadingBar;
        this.imgShare = imgShare;
        this.rlRoot = rlRoot;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.tvTime = tvTime;
        this.btnAction = btnAction;
        this.tvDuration = tvDuration;
        this.tvCurrent = tvCurrent;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
    }

}
