/*
 * Bottom sheet that lets the user choose between an Islamic and a Gregorian date, marking the
 * chosen one with a tick. onCreateView finds the required child views, picks the HomeCallback host
 * and reads the starting choice from the "isIslamic" argument. The two date labels get
 * DateSheetToggleClickListener codes 0 and 1, and done and close get DateSelectionClickListener
 * codes 0 and 1, each holding this sheet so it can reach its fields and updateSelection.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.bridge.ViewFinder;
import app.recordings.SheetShowListener;
import app.ui.sheet.ContinuousBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

public class DateSelectionBottomSheet extends BottomSheetDialogFragment {

    public Context context;
    public FragmentActivity activity;
    public HomeCallback callback;
    /**
     * Keeps the value the sheet opened with; both fields start from the same argument.
     */
    public boolean wasIslamic;
    public boolean isIslamic;

    /**
     * Clears the end drawable on both labels first, so after any call exactly one label shows the
     * tick. It uses binding, so it only works between onCreateView and onDestroyView.
     */
    public final void updateSelection(boolean isIslamic) {
        binding.islamicText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.gregorianText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (isIslamic) {
            binding.islamicText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_tick), null);
        } else {
            binding.gregorianText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_tick), null);
        }
    }

    public ContinuousBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_date_selection, container, false);
        // Tracks the view id whose lookup failed, for the error message below.
        int missingId = R.id.close;
        ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        if (closeView != null) {
            missingId = R.id.done;
            ImageView doneView = (ImageView) ViewFinder.findChildViewById(R.id.done, view);
            if (doneView != null) {
                missingId = R.id.separator;
                View separator = ViewFinder.findChildViewById(R.id.separator, view);
                if (separator != null) {
                    missingId = R.id.toolbar;
                    if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                        missingId = R.id.tv_gregorian;
                        TextView gregorianView = (TextView) ViewFinder.findChildViewById(R.id.tv_gregorian, view);
                        if (gregorianView != null) {
                            missingId = R.id.tv_islamic;
                            TextView islamicView = (TextView) ViewFinder.findChildViewById(R.id.tv_islamic, view);
                            if (islamicView != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new ContinuousBinding(root, closeView, doneView, separator, gregorianView, islamicView);
                                // The parent fragment is used when the sheet is nested, otherwise
                                // the host activity; whichever it is must implement HomeCallback.
                                if (getParentFragment() != null) {
                                    callback = (HomeCallback) getParentFragment();
                                } else {
                                    callback = (HomeCallback) activity;
                                }
                                // The dialog already exists when onCreateView runs, so the show
                                // listener is set before the sheet is displayed.
                                getDialog().setOnShowListener(new SheetShowListener(14));
                                // The caller must supply arguments; a missing "isIslamic" key
                                // reads as false, which selects Gregorian.
                                Bundle args = getArguments();
                                isIslamic=args.getBoolean("isIslamic");
                                wasIslamic=args.getBoolean("isIslamic");
                                updateSelection(isIslamic);
                                binding.islamicText.setOnClickListener(new DateSheetToggleClickListener(this, 0));
                                binding.gregorianText.setOnClickListener(new DateSheetToggleClickListener(this, 1));
                                binding.doneButton.setOnClickListener(new DateSelectionClickListener(this, 0));
                                binding.closeButton.setOnClickListener(new DateSelectionClickListener(this, 1));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first required view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so updateSelection must not be called after the view is destroyed.
        binding = null;
    }
}
