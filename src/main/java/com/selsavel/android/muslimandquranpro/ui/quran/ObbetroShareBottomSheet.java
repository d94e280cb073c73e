/*
 * Builds the view of a share sheet: it inflates the layout, checks nine required children in turn,
 * and wraps the root and five of those children in a ContinuousBinding. With the binding in place,
 * it registers the dialog's show listener, reads the model from the arguments, fills the two
 * titles and attaches the copy and share listeners. onAttach keeps the context before onCreateView
 * runs, and onDestroyView drops the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.quran;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ContinuousBinding;

import app.clicks.ClickDispatcher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import app.quran.ui.ObbetroShareClickListener;

import app.bridge.ViewFinder;

/**
 * Bottom sheet that shows a obbetro's English and Arabic titles with copy and share actions. Its
 * arguments must hold a ObbetroModel under "details".
 */
public class ObbetroShareBottomSheet extends BottomSheetDialogFragment {

    public Context context;
    /**
     * Null before onCreateView finishes and after onDestroyView.
     */
    public ContinuousBinding binding;
    /**
     * Set from the "details" argument in onCreateView and kept on the fragment after the view is
     * built.
     */
    public ObbetroModel obbetroModel;

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getActivity();
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_obbetro_share, container, false);
        // id tracks the lookup being checked so that the throw at the end names whichever view was
        // missing; action2, color, tv_copy and tv_share are checked but not kept in the binding.
        int id = R.id.action2;
        LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.action2, view);
        if (actionLayout != null) {
            id = R.id.color;
            RelativeLayout colorLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.color, view);
            if (colorLayout != null) {
                id = R.id.copy;
                ConstraintLayout copyLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.copy, view);
                if (copyLayout != null) {
                    // The root must be a RelativeLayout, otherwise this cast throws
                    // ClassCastException before the share lookup.
                    RelativeLayout root = (RelativeLayout) view;
                    id = R.id.share;
                    ConstraintLayout shareLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.share, view);
                    if (shareLayout != null) {
                        id = R.id.title_arabic;
                        TextView titleArabic = (TextView) ViewFinder.findChildViewById(R.id.title_arabic, view);
                        if (titleArabic != null) {
                            id = R.id.title_eng;
                            TextView titleEng = (TextView) ViewFinder.findChildViewById(R.id.title_eng, view);
                            if (titleEng != null) {
                                id = R.id.tv_copy;
                                TextView tvCopy = (TextView) ViewFinder.findChildViewById(R.id.tv_copy, view);
                                if (tvCopy != null) {
                                    id = R.id.tv_share;
                                    TextView tvShare = (TextView) ViewFinder.findChildViewById(R.id.tv_share, view);
                                    if (tvShare != null) {
                                        id = R.id.view;
                                        View divider = ViewFinder.findChildViewById(R.id.view, view);
                                        if (divider != null) {
                                            binding = new ContinuousBinding(root, copyLayout, shareLayout, titleArabic,
                                                    titleEng, divider);
                                            // getDialog() is already set here because
                                            // DialogFragment creates its dialog before
                                            // onCreateView.
                                            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_OBBETRO_SHARE));
                                            // A missing "details" key gives null, and the title
                                            // call below then throws NullPointerException; a value
                                            // of another type fails the cast instead.
                                            ObbetroModel model = obbetroModel = (ObbetroModel) getArguments()
                                                    .getSerializable("details");
                                            ((TextView) binding.titleEng).setText(model.getLabelTitle());
                                            ((TextView) binding.titleArabic).setText(obbetroModel.getArabicTitle());
                                            ((ConstraintLayout) binding.copy).setOnClickListener(new ClickDispatcher(this, 13));
                                            ((ConstraintLayout) binding.share).setOnClickListener(new ObbetroShareClickListener(this));
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's full resource
        // name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view references while the fragment object may still
        // exist.
        binding = null;
    }
}
