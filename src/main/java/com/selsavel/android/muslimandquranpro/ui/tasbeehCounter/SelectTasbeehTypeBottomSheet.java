/*
 * Shows a bottom sheet with a number picker for choosing the tasbeeh type. It follows the same
 * lookup, binding and click-wiring steps as the step-size sheet, with TypeClickListener codes 0
 * for Done and 1 for Cancel. The result goes to the parent fragment as a TasbeehTypeListener. The
 * binding reference is dropped when the view is destroyed.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import app.bridge.ViewFinder;
import direction.DirectionStepBinding;

public class SelectTasbeehTypeBottomSheet extends BottomSheetDialogFragment  {
    public DirectionStepBinding mBinding;
    public Context context;

    /**
     * The parent fragment; it is null when there is no parent fragment.
     */
    public TasbeehTypeListener callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_select_tasbeeh_type, container, false);
        // Holds the ID of the last lookup, so the error below names the missing view.
        int id;
        // Every child view the sheet relies on must be present; a missing one is reported by name
        lookup: {
            id = R.id.cancel;
            LinearLayout cancelLayout = (LinearLayout) ViewFinder.findChildView(id, view);
            if (cancelLayout == null) break lookup;
            id = R.id.done;
            LinearLayout doneLayout = (LinearLayout) ViewFinder.findChildView(id, view);
            if (doneLayout == null) break lookup;
            id = R.id.separator;
            View separator = ViewFinder.findChildView(id, view);
            if (separator == null) break lookup;
            id = R.id.tasbeeh_type_picker;
            NumberPicker typePicker = (NumberPicker) ViewFinder.findChildView(id, view);
            if (typePicker == null) break lookup;

            // Unlike the step-size sheet, this layout's root must be a RelativeLayout, or the cast
            // throws.
            RelativeLayout root = (RelativeLayout) view;
            mBinding = new DirectionStepBinding(root, cancelLayout, doneLayout, separator, typePicker);

            // A parent that does not implement TasbeehTypeListener throws ClassCastException.
            callback= (TasbeehTypeListener) getParentFragment();


            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_SELECT_TASBEEH));

            mBinding.doneLayout.setOnClickListener(new TypeClickListener(this, 0));
            mBinding.cancelLayout.setOnClickListener(new TypeClickListener(this, 1));
            return root;
        }
        // Reached only after a break in the block above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
