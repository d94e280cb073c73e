/*
 * Inflates activity_tajweed_fatha_practice and fills each field with one findViewById in the
 * private constructor, so inflate is the only public way to build it. The layout holds lesson
 * images, a player with a seek bar and time, a list and a practice button. It also has two sets of
 * arrow layout, arrow image, title and description views, the second set suffixed 1.
 */
package databinding;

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
 * Binding for the activity_tajweed_fatha_practice layout: its root and the views that the fatha practice screen uses.
 */
public final class ActivityTajweedFathaPracticeBinding {
    public final ConstraintLayout root;
    public final ImageButton actionBack;
    public final LinearLayout arrow;
    public final LinearLayout arrow1;
    public final LinearLayout backLesson;
    public final AppCompatButton btnPractice;
    public final ImageView contentImage;
    public final ImageView descImage;
    public final ImageView ivArrow;
    public final ImageView ivArrow1;
    public final LinearLayout layoutNextLesson;
    public final LinearLayout layoutToolbar;
    public final ImageView nextImage;
    public final LinearLayout nextLesson;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final RecyclerView rvData;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final TextView tvBack;
    public final TextView tvDuration;
    public final TextView tvNext;
    public final TextView tvNextDesc;
    public final TextView tvNextDesc1;
    public final TextView tvNextTitle;
    public final TextView tvNextTitle1;
    public final TextView tvPlayerTitle;

    /**
     * Takes a plain View and casts it to ConstraintLayout for root, so a layout with another root
     * type fails here with ClassCastException. The lookups below use the uncast view.
     */
    private ActivityTajweedFathaPracticeBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Each lookup searches the whole inflated tree and returns null for an id that is absent.
        // The result is cast to the field's type at assignment, so a view of another class throws
        // ClassCastException here.
        this.actionBack = root.findViewById(R.id.action_back);
        this.arrow = root.findViewById(R.id.arrow);
        this.arrow1 = root.findViewById(R.id.arrow1);
        this.backLesson = root.findViewById(R.id.backLesson);
        this.btnPractice = root.findViewById(R.id.btnPractice);
        this.contentImage = root.findViewById(R.id.contentImage);
        this.descImage = root.findViewById(R.id.descImage);
        this.ivArrow = root.findViewById(R.id.ivArrow);
        this.ivArrow1 = root.findViewById(R.id.ivArrow1);
        this.layoutNextLesson = root.findViewById(R.id.layoutNextLesson);
        this.layoutToolbar = root.findViewById(R.id.layoutToolbar);
        this.nextImage = root.findViewById(R.id.nextImage);
        this.nextLesson = root.findViewById(R.id.nextLesson);
        this.pgLoading = root.findViewById(R.id.pg_loading);
        // play is the ImageView and player the RelativeLayout; they are different views with
        // different ids.
        this.play = root.findViewById(R.id.play);
        this.player = root.findViewById(R.id.player);
        this.rvData = root.findViewById(R.id.rv_data);
        this.seekBar = root.findViewById(R.id.seek_bar);
        this.title = root.findViewById(R.id.title);
        this.tvBack = root.findViewById(R.id.tvBack);
        this.tvDuration = root.findViewById(R.id.tv_duration);
        this.tvNext = root.findViewById(R.id.tvNext);
        this.tvNextDesc = root.findViewById(R.id.tvNextDesc);
        this.tvNextDesc1 = root.findViewById(R.id.tvNextDesc1);
        this.tvNextTitle = root.findViewById(R.id.tvNextTitle);
        this.tvNextTitle1 = root.findViewById(R.id.tvNextTitle1);
        this.tvPlayerTitle = root.findViewById(R.id.tv_player_title);
    }

    public static ActivityTajweedFathaPracticeBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and not attached, so the caller must install root
        // itself. The root's XML layout params are not applied.
        return new ActivityTajweedFathaPracticeBinding(inflater.inflate(R.layout.activity_tajweed_fatha_practice, null, false));
    }
}
