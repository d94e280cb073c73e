/*
 * A bottom-sheet dialog that shows three option rows with a check mark beside the selected one.
 * onCreateView inflates the sheet, requires every needed view to exist and packs them into an s_2
 * binding. It then reads the selected index from the "currentId" argument and gives each of five
 * click targets its own EndOfKalmaSelectionListener, tagged 0 to 4. updateIconVisibility redraws
 * the marks from currentId, so currentId must change before it is called. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import app.bridge.ViewFinder;

import ui.kalima.listeners.EndOfKalmaSelectionListener;
import ui.kalima.listeners.KalimaHostListener;

public class SelectAtTheEndOfKalma extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the sheet has no
     * view.
     */
    public s_2 binding;

    /**
     * Index of the selected option; only 0, 1 and 2 show a check mark.
     */
    public int currentId;

    public Context context;

    /**
     * The hosting activity, cast in onCreateView.
     */
    public KalimaHostListener listener;

    public SelectAtTheEndOfKalma() {
    }

    // Shows the check mark only next to the currently selected option
    public final void updateIconVisibility() {
        ((ImageView) binding.f).setVisibility(View.GONE);
        ((ImageView) binding.e).setVisibility(View.GONE);
        ((ImageView) binding.d).setVisibility(View.GONE);

        // Any other currentId leaves all three marks hidden, because each one is cleared above
        // before this switch runs.
        switch (currentId) {
            case 0:
                ((ImageView) binding.f).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((ImageView) binding.e).setVisibility(View.VISIBLE);
                break;
            case 2:
                ((ImageView) binding.d).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_select_at_the_end_of_kalma, container, false);

        // Bind the sheet's views; each required one must be present in the layout
        ImageButton cancelButton = (ImageButton) ViewFinder.find(R.id.cancel, view);
        if (cancelButton == null) {
            // A missing view stops creation here with a NullPointerException that names the
            // resource, instead of failing later on first use.
            throw missingView(view, R.id.cancel);
        }
        LinearLayout doneLayout = (LinearLayout) ViewFinder.find(R.id.done, view);
        if (doneLayout == null) {
            throw missingView(view, R.id.done);
        }
        ImageView ivNextDone = (ImageView) ViewFinder.find(R.id.iv_next_done, view);
        if (ivNextDone == null) {
            throw missingView(view, R.id.iv_next_done);
        }
        // iv_paid only has to exist; it is not passed into the binding.
        if (ViewFinder.find(R.id.iv_paid, view) == null) {
            throw missingView(view, R.id.iv_paid);
        }
        ImageView ivRepeatDone = (ImageView) ViewFinder.find(R.id.iv_repeat_done, view);
        if (ivRepeatDone == null) {
            throw missingView(view, R.id.iv_repeat_done);
        }
        ImageView ivStopDone = (ImageView) ViewFinder.find(R.id.iv_stop_done, view);
        if (ivStopDone == null) {
            throw missingView(view, R.id.iv_stop_done);
        }
        RelativeLayout layoutNextKalma = (RelativeLayout) ViewFinder.find(R.id.layout_next_kalma, view);
        if (layoutNextKalma == null) {
            throw missingView(view, R.id.layout_next_kalma);
        }
        RelativeLayout layoutRepeatKalma = (RelativeLayout) ViewFinder.find(R.id.layout_repeat_kalma, view);
        if (layoutRepeatKalma == null) {
            throw missingView(view, R.id.layout_repeat_kalma);
        }
        RelativeLayout layoutStopPlayingKalma = (RelativeLayout) ViewFinder.find(R.id.layout_stop_playing_kalma, view);
        if (layoutStopPlayingKalma == null) {
            throw missingView(view, R.id.layout_stop_playing_kalma);
        }
        View divider = ViewFinder.find(R.id.v_divider, view);
        if (divider == null) {
            throw missingView(view, R.id.v_divider);
        }

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new s_2(root, cancelButton, doneLayout, ivNextDone, ivRepeatDone, ivStopDone,
                layoutNextKalma, layoutRepeatKalma, layoutStopPlayingKalma, divider, 15);
        // The host activity must implement KalimaHostListener, or this cast throws
        // ClassCastException.
        listener = (KalimaHostListener) getActivity();
        // requireArguments throws IllegalStateException if the sheet was created without
        // arguments; a bundle that lacks the key yields 0.
        currentId = requireArguments().getInt("currentId");

        // Set here because DialogFragment shows its dialog in onStart, after onCreateView, so the
        // listener is in place for the first show.
        getDialog().setOnShowListener(new BottomSheetShowListener(this, 17));

        ((ImageButton) binding.j).setOnClickListener(new EndOfKalmaSelectionListener(this, 0));
        ((RelativeLayout) binding.i).setOnClickListener(new EndOfKalmaSelectionListener(this, 1));
        ((RelativeLayout) binding.h).setOnClickListener(new EndOfKalmaSelectionListener(this, 2));
        ((RelativeLayout) binding.g).setOnClickListener(new EndOfKalmaSelectionListener(this, 3));
        ((LinearLayout) binding.b).setOnClickListener(new EndOfKalmaSelectionListener(this, 4));

        return root;
    }

    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding destroyed views; after this point,
        // updateIconVisibility and any other user of binding must not run.
        binding = null;
    }
}
