/*
 * Inflates activity_tajweed_single_letters without a parent and looks up, once, the views this
 * class holds. These are two back buttons, an intro text and practice button, a download panel
 * with circular progress, loader, failure view and try-again button, the data list, and an audio
 * player row with play button, seek bar, loading spinner, duration and title. A caller sets the
 * public root as content and reaches the other views through final fields filled in the
 * constructor. A view replaced after construction stays unseen by this binding.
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
 * Binding for the activity_tajweed_single_letters layout: its root and the views that the single letters screen uses.
 */
public final class ActivityTajweedSingleLettersBinding {
    /**
     * Public and final, with no getter. The constructor's cast requires the layout's root element
     * to be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionBack1;
    public final AppCompatButton btnPractice;
    public final LinearLayout failed;
    public final TextView intro;
    public final ConstraintLayout layoutDownload;
    public final LinearLayout layoutToolbar;
    public final LinearLayout loader;
    /**
     * Declared with the library's fully qualified name because it is not imported. The lookup at
     * download_progress is cast to this type on assignment.
     */
    public final com.mikhaellopez.circularprogressbar.CircularProgressBar downloadProgress;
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
     * Only inflate calls this. A root of another type makes the cast on the next line throw
     * ClassCastException.
     */
    private ActivityTajweedSingleLettersBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Each findViewById walks the tree under root and returns null for an absent id, so any
        // field can be null. A found view whose class does not match its field throws
        // ClassCastException on assignment.
        this.actionBack = root.findViewById(R.id.action_back);
        this.actionBack1 = root.findViewById(R.id.action_back1);
        this.btnPractice = root.findViewById(R.id.btnPractice);
        this.failed = root.findViewById(R.id.failed);
        this.intro = root.findViewById(R.id.intro);
        this.layoutDownload = root.findViewById(R.id.layoutDownload);
        this.layoutToolbar = root.findViewById(R.id.layoutToolbar);
        this.loader = root.findViewById(R.id.loader);
        this.downloadProgress = root.findViewById(R.id.download_progress);
        this.pgLoading = root.findViewById(R.id.pg_loading);
        this.play = root.findViewById(R.id.play);
        this.player = root.findViewById(R.id.player);
        this.rvData = root.findViewById(R.id.rv_data);
        this.seekBar = root.findViewById(R.id.seek_bar);
        this.title = root.findViewById(R.id.title);
        this.tryAgain = root.findViewById(R.id.tryAgain);
        this.tvDuration = root.findViewById(R.id.tv_duration);
        this.tvPlayerTitle = root.findViewById(R.id.tv_player_title);
    }

    public static ActivityTajweedSingleLettersBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated tree is returned detached. The
        // caller must attach root itself, for example through setContentView.
        return new ActivityTajweedSingleLettersBinding(inflater.inflate(R.layout.activity_tajweed_single_letters, null, false));
    }
}
