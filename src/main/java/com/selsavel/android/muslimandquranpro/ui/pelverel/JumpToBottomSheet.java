/*
 * Builds a bottom sheet around a NumberPicker with done and cancel controls. It inflates the
 * layout, verifies each required child in turn, and stores the views in a CategoriesBinding. The
 * host activity must implement JumpListener, and both buttons route taps to JumpToClickListener
 * with a code that tells them apart.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import app.pelverel.JumpListener;
import app.pelverel.JumpToClickListener;
import sheetbinding.CategoriesBinding;
import app.bridge.ViewFinder;

public class JumpToBottomSheet extends BottomSheetDialogFragment {
    public Context context;
    public JumpListener host;
    public CategoriesBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sheet_salah_guide_jump_to, viewGroup, false);
        // i tracks the id being looked up, so the exception at the end names whichever view was
        // missing. The separator is only checked for presence and then passed into the binding.
        int i = R.id.cancel;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.cancel, inflate);
        if (linearLayout != null) {
            i = R.id.done;
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(R.id.done, inflate);
            if (linearLayout2 != null) {
                i = R.id.jump_to_picker;
                NumberPicker numberPicker = (NumberPicker) ViewFinder.findChildView(R.id.jump_to_picker, inflate);
                if (numberPicker != null) {
                    i = R.id.separator;
                    View separator = ViewFinder.findChildView(R.id.separator, inflate);
                    if (separator != null) {
                        RelativeLayout root = (RelativeLayout) inflate;
                        this.binding = new CategoriesBinding(root, linearLayout, linearLayout2, numberPicker, separator);
                        // The cast is unchecked, so a host activity that is not a JumpListener
                        // makes it throw ClassCastException.
                        this.host = (JumpListener) getActivity();
                        getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_JUMP_TO));
                        // Done gets code 0 and cancel gets code 1; the same listener class serves
                        // both and tells them apart only by this number.
                        this.binding.doneButton.setOnClickListener(new JumpToClickListener(this, 0));
                        this.binding.cancelButton.setOnClickListener(new JumpToClickListener(this, 1));
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
