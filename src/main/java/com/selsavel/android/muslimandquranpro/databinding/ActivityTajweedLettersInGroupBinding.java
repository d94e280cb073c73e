/*
 * Inflates activity_tajweed_letters_in_group without a parent and looks up, once, every view this
 * class holds. These are two toolbar back buttons, a download panel with a circular progress bar,
 * loader, failure view and try-again button, and an audio player row with play button, seek bar,
 * duration and title. It also holds the data list and the back and next lesson links with their
 * arrows and texts. A caller hands the public root to setContentView and drives the rest through
 * the fields. Each field is fixed at construction, so replacing a view later leaves the binding
 * holding the old one.
 */
package com.selsavel.android.muslimandquranpro.databinding;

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
 * Binding for the activity_tajweed_letters_in_group layout: its root and the views that the letters in group screen uses.
 */
public final class ActivityTajweedLettersInGroupBinding {
    /**
     * Public and final, with no getter. The constructor casts the inflated view to
     * ConstraintLayout, so a layout with another root type fails there.
     */
    public final ConstraintLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionBack1;
    public final LinearLayout arrow;
    public final LinearLayout arrow1;
    public final LinearLayout backLesson;
    public final LinearLayout failed;
    public final ImageView ivArrow;
    public final ImageView ivArrow1;
    public final ConstraintLayout layoutDownload;
    public final LinearLayout layoutToolbar;
    public final LinearLayout loader;
    /**
     * Typed with the library's fully qualified class name, since it is not imported. As with every
     * field, findViewById's generic result is cast to this type on assignment.
     */
    public final com.mikhaellopez.circularprogressbar.CircularProgressBar downloadProgress;
    public final ImageView nextImage;
    public final LinearLayout nextLesson;
    public final ProgressBar pgLoading;
    public final ImageView play;
    public final RelativeLayout player;
    public final RecyclerView rvData;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final AppCompatButton tryAgain;
    public final TextView tvBack;
    public final TextView tvDuration;
    public final TextView tvLetterGroup;
    public final TextView tvNext;
    public final TextView tvNextDesc;
    public final TextView tvNextTitle;
    public final TextView tvPlayerTitle;
    public final TextView tvSimilarSounds;

    /**
     * Takes a plain View so inflate can pass the inflater's result straight in. The cast on the
     * next line throws ClassCastException if the layout root is not a ConstraintLayout.
     */
    private ActivityTajweedLettersInGroupBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Each lookup searches the whole tree under root and returns null for an id the layout
        // lacks. The assignment casts the found view to the field's declared type and throws
        // ClassCastException on a mismatch, for example a TextView under an id bound here as
        // ImageButton.
        this.actionBack = root.findViewById(R.id.action_back);
        this.actionBack1 = root.findViewById(R.id.action_back1);
        this.arrow = root.findViewById(R.id.arrow);
        this.arrow1 = root.findViewById(R.id.arrow1);
        this.backLesson = root.findViewById(R.id.backLesson);
        this.failed = root.findViewById(R.id.failed);
        this.ivArrow = root.findViewById(R.id.ivArrow);
        this.ivArrow1 = root.findViewById(R.id.ivArrow1);
        this.layoutDownload = root.findViewById(R.id.layoutDownload);
        this.layoutToolbar = root.findViewById(R.id.layoutToolbar);
        this.loader = root.findViewById(R.id.loader);
        this.downloadProgress = root.findViewById(R.id.download_progress);
        this.nextImage = root.findViewById(R.id.nextImage);
        this.nextLesson = root.findViewById(R.id.nextLesson);
        this.pgLoading = root.findViewById(R.id.pg_loading);
        this.play = root.findViewById(R.id.play);
        this.player = root.findViewById(R.id.player);
        this.rvData = root.findViewById(R.id.rv_data);
        this.seekBar = root.findViewById(R.id.seek_bar);
        this.title = root.findViewById(R.id.title);
        this.tryAgain = root.findViewById(R.id.tryAgain);
        this.tvBack = root.findViewById(R.id.tvBack);
        this.tvDuration = root.findViewById(R.id.tv_duration);
        this.tvLetterGroup = root.findViewById(R.id.tvLetterGroup);
        this.tvNext = root.findViewById(R.id.tvNext);
        this.tvNextDesc = root.findViewById(R.id.tvNextDesc);
        this.tvNextTitle = root.findViewById(R.id.tvNextTitle);
        this.tvPlayerTitle = root.findViewById(R.id.tv_player_title);
        this.tvSimilarSounds = root.findViewById(R.id.tvSimilarSounds);
    }

    public static ActivityTajweedLettersInGroupBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the tree comes back unattached
        // and root's layout attributes are not resolved against a parent. The caller must attach
        // root, for example with setContentView.
        return new ActivityTajweedLettersInGroupBinding(inflater.inflate(R.layout.activity_tajweed_letters_in_group, null, false));
    }
}
