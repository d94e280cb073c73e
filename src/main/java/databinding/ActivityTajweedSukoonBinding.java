/*
 * Keeps one inflated tajweed lesson screen's views together so its code reaches them through
 * fields instead of lookups. The constructor takes the root and eighteen views and stores each in
 * the public final field of the same name. Nothing is checked, and no field can be reassigned
 * afterwards, so one binding stays tied to one view tree.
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
 * Binding for the activity_tajweed_sukoon layout: its root and the views that its screen uses,
 * in the order that the screen hands them over.
 */
public final class ActivityTajweedSukoonBinding {
    public final ConstraintLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionBack1;
    public final AppCompatButton btnPractice;
    public final CircularProgressBar downloadProgress;
    public final LinearLayout failed;
    public final TextView intro;
    public final ConstraintLayout layoutDownload;
    public final LinearLayout layoutToolbar;
    public final LinearLayout loader;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final RecyclerView rvData;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final AppCompatButton tryAgain;
    public final TextView tvDuration;
    public final TextView tvPlayerTitle;

    /**
     * Only the argument order ties a view to its field. Several types repeat (two
     * ConstraintLayouts, two ImageButtons, two AppCompatButtons, three LinearLayouts, four
     * TextViews), so swapping two arguments of one type still compiles but binds the wrong views.
     * A null argument is stored as it is and only fails when a caller uses that field.
     */
    public ActivityTajweedSukoonBinding(ConstraintLayout root, ImageButton actionBack, ImageButton actionBack1, AppCompatButton btnPractice, CircularProgressBar downloadProgress, LinearLayout failed, TextView intro, ConstraintLayout layoutDownload, LinearLayout layoutToolbar, LinearLayout loader, ProgressBar pgLoading, ImageView play, RelativeLayout player, RecyclerView rvData, AppCompatSeekBar seekBar, TextView title, AppCompatButton tryAgain, TextView tvDuration, TextView tvPlayerTitle) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionBack1 = actionBack1;
        this.btnPractice = btnPractice;
        this.downloadProgress = downloadProgress;
        this.failed = failed;
        this.intro = intro;
        this.layoutDownload = layoutDownload;
        this.layoutToolbar = layoutToolbar;
        this.loader = loader;
        this.pgLoading = pgLoading;
        this.play = play;
        this.player = player;
        this.rvData = rvData;
        this.seekBar = seekBar;
        this.title = title;
        this.tryAgain = tryAgain;
        this.tvDuration = tvDuration;
        this.tvPlayerTitle = tvPlayerTitle;
    }
}
