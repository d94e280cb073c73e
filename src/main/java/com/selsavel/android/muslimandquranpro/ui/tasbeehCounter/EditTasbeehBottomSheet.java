/*
 * Builds the edit sheet for a tasbeeh and holds the values being edited: target, category, title
 * and step size. After inflating its layout it checks for each required child view, then builds
 * the binding and wires the clickable views to EditSheetClickListener codes 0 to 6. Child picker
 * sheets return their choices through the TasbeehTypeListener and StepSizeListener callbacks,
 * which update the fields and the shown labels. The host activity is cast to
 * TasbeehCountingCallback, and the binding is cleared when the view is destroyed.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.z1_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import app.bridge.ViewFinder;

public class EditTasbeehBottomSheet extends BottomSheetDialogFragment implements TasbeehTypeListener, StepSizeListener {
    /**
     * Holds the looked-up views; it is null before onCreateView and after onDestroyView, so the
     * label updates below only work while the view exists.
     */
    public z1_2 mBinding;
    public int target;
    /**
     * Category code: only 0 to 4 change the label in updateCategoryLabel, and other values leave
     * it as it was.
     */
    public int category;
    public String title;
    /**
     * Last value delivered by the step-size picker.
     */
    public int stepSize;
    public Context context;
    /**
     * The host activity, cast in onCreateView.
     */
    public TasbeehCountingCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for the theme to
        // apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_edit_tasbeeh, container, false);
        // Holds the ID of the last lookup, so after a break it names the view that was missing.
        int id;
        // Every child view the sheet relies on must be present; a missing one is reported by name
        lookup: {
            id = R.id.cancel;
            ImageButton cancelButton = (ImageButton) ViewFinder.findChildView(id, view);
            if (cancelButton == null) break lookup;
            id = R.id.done;
            LinearLayout doneLayout = (LinearLayout) ViewFinder.findChildView(id, view);
            if (doneLayout == null) break lookup;
            id = R.id.et_targets;
            EditText targetsEdit = (EditText) ViewFinder.findChildView(id, view);
            if (targetsEdit == null) break lookup;
            id = R.id.et_title;
            EditText titleEdit = (EditText) ViewFinder.findChildView(id, view);
            if (titleEdit == null) break lookup;
            id = R.id.iv_next_2;
            // These views are only checked for presence and are not kept in the binding.
            if ((ImageView) ViewFinder.findChildView(id, view) == null) break lookup;
            id = R.id.iv_next_3;
            if ((ImageView) ViewFinder.findChildView(id, view) == null) break lookup;
            id = R.id.iv_paid;
            if ((ImageView) ViewFinder.findChildView(id, view) == null) break lookup;
            id = R.id.layout_step_size;
            RelativeLayout stepSizeLayout = (RelativeLayout) ViewFinder.findChildView(id, view);
            if (stepSizeLayout == null) break lookup;
            id = R.id.layout_targets;
            RelativeLayout targetsLayout = (RelativeLayout) ViewFinder.findChildView(id, view);
            if (targetsLayout == null) break lookup;
            id = R.id.layout_tasbeeh_type;
            LinearLayout tasbeehTypeLayout = (LinearLayout) ViewFinder.findChildView(id, view);
            if (tasbeehTypeLayout == null) break lookup;
            id = R.id.layout_title;
            RelativeLayout titleLayout = (RelativeLayout) ViewFinder.findChildView(id, view);
            if (titleLayout == null) break lookup;
            id = R.id.tv_step_size;
            TextView stepSizeText = (TextView) ViewFinder.findChildView(id, view);
            if (stepSizeText == null) break lookup;
            id = R.id.tv_tasbeeh_type;
            TextView tasbeehTypeText = (TextView) ViewFinder.findChildView(id, view);
            if (tasbeehTypeText == null) break lookup;
            id = R.id.tv_tasbih_title;
            if ((TextView) ViewFinder.findChildView(id, view) == null) break lookup;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildView(id, view) == null) break lookup;

            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            mBinding = new z1_2(root, cancelButton, doneLayout, targetsEdit, titleEdit, stepSizeLayout,
                    targetsLayout, tasbeehTypeLayout, titleLayout, stepSizeText, tasbeehTypeText);

            // Throws ClassCastException if the host activity does not implement
            // TasbeehCountingCallback.
            callback= (TasbeehCountingCallback)getActivity();

            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_EDIT_TASBEEH));

            ((ImageButton) mBinding.a).setOnClickListener(new EditSheetClickListener(this, 0));
            ((RelativeLayout) mBinding.h).setOnClickListener(new EditSheetClickListener(this, 1));
            ((RelativeLayout) mBinding.f).setOnClickListener(new EditSheetClickListener(this, 2));
            ((RelativeLayout) mBinding.e).setOnClickListener(new EditSheetClickListener(this, 3));
            ((LinearLayout) mBinding.g).setOnClickListener(new EditSheetClickListener(this, 4));
            ((LinearLayout) mBinding.b).setOnClickListener(new EditSheetClickListener(this, 5));
            ((ImageButton) mBinding.a).setOnClickListener(new EditSheetClickListener(this, 6));

            return root;
        }
        // Reached only through a break, with id still set to the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onTypeSelected(int type) {
        // Stores the type first so that updateCategoryLabel reads the new value.
        category =type;
        updateCategoryLabel();
    }

    /**
     * Maps the category code to a string resource; for example, category 2 shows the durood
     * string.
     */
    public void updateCategoryLabel() {
        if (category==0){
            ((TextView) mBinding.j).setText(getString(R.string.Allah_name));
        } else if (category==1){
            ((TextView) mBinding.j).setText(getString(R.string.verse_suran));

        }else if (category==2){
            ((TextView) mBinding.j).setText(getString(R.string.durood));

        }else if (category==3){
            ((TextView) mBinding.j).setText(getString(R.string.kalima));
        }else if (category==4){
            ((TextView) mBinding.j).setText(getString(R.string.general));

        }
    }

    @Override
    public void onStepSizeSelected(int stepSize) {
        // Shows the raw number as text; for example, 5 is shown as "5".
        this.stepSize = stepSize;
        ((TextView) mBinding.i).setText(String.valueOf(stepSize));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view is not kept alive by this fragment.
        mBinding = null;
    }
}
