/*
 * Shows a bottom sheet of play choices for a recording: an audio row, up to two video rows, and a
 * close control. onCreateView checks the layout, reads three boolean flags from the arguments and
 * makes the matching layouts visible, then attaches a PlayOptionsClickListener to four layouts.
 * The parent RecordingsFragment is kept in recordingsFragment, and binding is released in
 * onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import app.recordings.SheetShowListener;
import app.recordings.PlayOptionsClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.SharedViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

public class PlayOptionsBottomSheet extends BottomSheetDialogFragment {
    public SharedViewBinding binding;
    /**
     * Read from the arguments in onCreateView; each is false when its key is absent, as
     * Bundle.getBoolean returns.
     */
    public boolean showAudio, showVideoPart1, showVideoPart2;
    public Context context;
    public RecordingsFragment recordingsFragment;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_islamic_media_recording_play_option, container, false);

        // Look up the required views, the first missing one is reported
        int missingId = R.id.iv_audio;
        // missingId is set to each id just before its lookup, so the first null result leaves its
        // id for the exception below.
        SharedViewBinding viewBinding = null;
        // iv_audio, iv_video_part1, iv_video_part2 and tv_title are only checked for presence and
        // are not passed into SharedViewBinding.
        if ((ImageView) ViewFinder.findChildView(R.id.iv_audio, view) != null) {
            missingId = R.id.iv_video_part1;
            if ((ImageView) ViewFinder.findChildView(R.id.iv_video_part1, view) != null) {
                missingId = R.id.iv_video_part2;
                if ((ImageView) ViewFinder.findChildView(R.id.iv_video_part2, view) != null) {
                    missingId = R.id.layout_audio;
                    ConstraintLayout layoutAudio = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_audio, view);
                    if (layoutAudio != null) {
                        missingId = R.id.layout_close;
                        LinearLayout layoutClose = (LinearLayout) ViewFinder.findChildView(R.id.layout_close, view);
                        if (layoutClose != null) {
                            missingId = R.id.layout_video_part1;
                            ConstraintLayout layoutVideoPart1 = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_video_part1, view);
                            if (layoutVideoPart1 != null) {
                                missingId = R.id.layout_video_part2;
                                ConstraintLayout layoutVideoPart2 = (ConstraintLayout) ViewFinder.findChildView(R.id.layout_video_part2, view);
                                if (layoutVideoPart2 != null) {
                                    missingId = R.id.tv_title;
                                    if ((TextView) ViewFinder.findChildView(R.id.tv_title, view) != null) {
                                        missingId = R.id.view_audio_separator;
                                        View audioSeparator = ViewFinder.findChildView(R.id.view_audio_separator, view);
                                        if (audioSeparator != null) {
                                            missingId = R.id.view_separator;
                                            View separator = ViewFinder.findChildView(R.id.view_separator, view);
                                            if (separator != null) {
                                                missingId = R.id.view_video1_separator;
                                                View video1Separator = ViewFinder.findChildView(R.id.view_video1_separator, view);
                                                if (video1Separator != null) {
                                                    missingId = R.id.view_video2_separator;
                                                    View video2Separator = ViewFinder.findChildView(R.id.view_video2_separator, view);
                                                    if (video2Separator != null) {
                                                        viewBinding = new SharedViewBinding((ConstraintLayout) view, layoutAudio,
                                                                layoutClose, layoutVideoPart1, layoutVideoPart2,
                                                                audioSeparator, separator, video1Separator,
                                                                video2Separator);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing id ends onCreateView with an exception naming that resource.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        // Must be hosted as a child of a RecordingsFragment or the cast throws; with no parent
        // fragment the field is null.
        recordingsFragment = (RecordingsFragment) getParentFragment();

        // The dialog already exists here since DialogFragment creates it before inflating the
        // content view; getArguments must also be non-null for the reads that follow.
        getDialog().setOnShowListener(new SheetShowListener(2));

        // Get play options from bundle
        showAudio = getArguments().getBoolean("showAudio");
        showVideoPart1 = getArguments().getBoolean("showVideoPart1");
        showVideoPart2 = getArguments().getBoolean("showVideoPart2");

        // Layouts are only ever made visible here, never hidden, so one whose flag is false keeps
        // the visibility the layout gives it.
        if (showAudio)
            ((ConstraintLayout) binding.a).setVisibility(View.VISIBLE);

        // showVideoPart2 shows the layout that showVideoPart1 would show plus a second one, so
        // showVideoPart1 only matters when showVideoPart2 is false; for example false and true
        // still shows both.
        if (showVideoPart2) {
            ((ConstraintLayout) binding.c).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.d).setVisibility(View.VISIBLE);
        }
        else if (showVideoPart1) {
            ((ConstraintLayout) binding.c).setVisibility(View.VISIBLE);
        }

        ((LinearLayout) binding.b).setOnClickListener(new PlayOptionsClickListener(this,0));
        ((ConstraintLayout) binding.a).setOnClickListener(new PlayOptionsClickListener(this,1));
        ((ConstraintLayout) binding.c).setOnClickListener(new PlayOptionsClickListener(this,2));
        ((ConstraintLayout) binding.d).setOnClickListener(new PlayOptionsClickListener(this,3));

        // Click listeners are attached to all four layouts even when one stays hidden, each with
        // its own index from 0 to 3.
        return view;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding drops references to the destroyed views; nothing in this class
        // reads it afterward.
        binding = null;
    }
}
