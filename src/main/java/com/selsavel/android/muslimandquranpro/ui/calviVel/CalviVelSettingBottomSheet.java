package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.quran.ui.ItemHolder;
import app.bridge.TaggedAdapter;
import app.bridge.ViewFinder;
import app.core.TaggedHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

/**
 * This bottom sheet hosts the prayer log setting fragments
 */
public class CalviVelSettingBottomSheet extends BottomSheetDialogFragment
        implements HomeNavigator {

    /**
     * Context from the view
     */
    public Context context;

    /**
     * Binding object holding the root layout and the FrameLayout containing children fragments
     */
    public TaggedAdapter binding;

    /**
     * TaggedHolder to push fragments into the FrameLayout
     */
    public TaggedHolder holder;

    /**
     * Pop top of holder
     *
     * @param tag tag of the page
     */
    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public final void showPage(final int tag) {
        // This pops the stack kept by holder back to the page registered under tag.
        holder.popTop(tag);
    }

    /**
     * Replace the fragment in FrameLayout with another fragment
     *
     * @param fragment a Fragment to replace another Fragment
     * @param tag      tag of the Fragment
     */
    @Override
    public final void replaceFragment(final Fragment fragment, final int tag) {
        // This pushes fragment onto holder under tag; showPage with the same tag brings it back.
        holder.pushFragment(fragment, tag);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Calls TajweedSheetShowListener when this bottom sheet is shown
     * Creates view for the fragment and find view by id
     * Pushes CalviVelSettingFragment into the FrameLayout
     * Calls back key listener to handle back operation on device and dialog
     *
     * @param inflater           inflates XML layout into View objects
     * @param container          container from DialogFragment
     * @param savedInstanceState instance of the fragment saved
     * @return converted XML layout into objects as views
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_prayer_log_settings,
                container, false);
        FrameLayout fl = (FrameLayout) ViewFinder.find(R.id.fl_fragments, view);
        if (fl == null) {
            String name = view.getResources().getResourceName(R.id.fl_fragments);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        RelativeLayout rl = (RelativeLayout) view;
        binding = new TaggedAdapter(rl, fl);

        // The dialog exists by the time onCreateView runs, so the show listener can be attached
        // here.
        getDialog().setOnShowListener(new TajweedSheetShowListener(this, 7));

        // The first page is pushed below with tag 2, the same value handed to ItemHolder here.
        int[] container_ = {2};
        ItemHolder zip = new ItemHolder(container_);
        // Using the child fragment manager makes pushed fragments children of this sheet. Their
        // getParentFragment() then returns this sheet, so they navigate through showPage and
        // replaceFragment.
        zip.secondary = getChildFragmentManager();
        zip.tertiary = ((FrameLayout) binding.target);
        holder = new TaggedHolder(zip);
        holder.pushOrShow(new CalviVelSettingFragment(), 2);
        // Back presses on the dialog are sent to this listener.
        getDialog().setOnKeyListener(new BackKeyListener(this, 6));

        return rl;
    }

    /**
     * Nullifies the binding object for this fragment
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed stops the sheet from keeping views it no
        // longer shows.
        binding = null;
    }
}
