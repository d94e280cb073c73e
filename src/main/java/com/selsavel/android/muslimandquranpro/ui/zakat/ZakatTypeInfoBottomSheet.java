/*
 * Bottom sheet with an image and text about a zakat type. onCreateView inflates sheet_zakat_info,
 * checks each required child view and builds the binding. It then picks a dismissal callback,
 * installs a show listener and wires the close and action buttons to DismissClickListener with
 * actions 0 and 1. onDismiss reports every dismissal to that callback, and onDestroyView clears
 * the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bridge.ViewFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import common.ContinuousBinding;

public class ZakatTypeInfoBottomSheet extends BottomSheetDialogFragment {

    public ContinuousBinding binding;
    /**
     * Set during onCreateView, so the sheet must have built its view before it is dismissed, or
     * onDismiss finds this field null.
     */
    public TypeInfoDismissListener dismissListener;
    /**
     * Set in onAttach, before onCreateView runs.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** The host context kept by onAttach, under the name the sheet's show listener reads. */
    public Context getAttachedContext() { return context; }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sheet_zakat_info, container, false);

        // missingId holds the view being looked up, reported if it is absent
        int missingId;
        // missingId is set before each lookup, so a break reports exactly the absent view. The
        // toolbar is checked even though no reference to it is kept.
        bindViews:
        {
            missingId = R.id.btn_got_it;
            Button gotItButton = (Button) ViewFinder.findChildViewById(R.id.btn_got_it, view);
            if (gotItButton == null) break bindViews;

            missingId = R.id.close;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(R.id.close, view);
            if (closeButton == null) break bindViews;

            missingId = R.id.iv_info_image;
            ImageView infoImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_info_image, view);
            if (infoImage == null) break bindViews;

            missingId = R.id.title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (titleText == null) break bindViews;

            missingId = R.id.toolbar;
            if (ViewFinder.findChildViewById(R.id.toolbar, view) == null) break bindViews;

            missingId = R.id.tv_info_text;
            TextView infoText = (TextView) ViewFinder.findChildViewById(R.id.tv_info_text, view);
            if (infoText == null) break bindViews;

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ContinuousBinding(root, gotItButton, closeButton, infoImage, titleText, infoText);

            // A parent fragment takes precedence, so the activity is asked only when the sheet is
            // shown directly from it. Whichever host is chosen must implement
            // TypeInfoDismissListener, or the cast throws ClassCastException.
            if (getParentFragment() != null) {
                dismissListener = (TypeInfoDismissListener) getParentFragment();
            } else {
                dismissListener = (TypeInfoDismissListener) getActivity();
            }

            // The listener is installed after the binding and callback are ready, so it can run
            // when the sheet appears.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_ZAKAT_TYPE_INFO));

            binding.closeButton.setOnClickListener(new DismissClickListener(this, 0));

            binding.actionButton.setOnClickListener(new DismissClickListener(this, 1));

            return root;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // This is reached only through a break, and the message names the absent view in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after the base class has handled the dismissal and fires however the dialog
        // closes, whether by button, swipe or tapping outside.
        dismissListener.onSheetDismissed();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected, and later reads of binding
        // see null.
        binding = null;
    }

}
