/*
 * Bottom sheet with a two-entry picker for gender: value 0 shows the boy label and value 1 the
 * girl label, preset from the "gender" argument. The close and done buttons get
 * GenderClickListener codes 0 and 1. addSheet is taken from the parent fragment when there is one.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.recordings.SheetShowListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

import app.ui.binding.DirectionStepsBinding;

public class GenderBottomSheet
extends BottomSheetDialogFragment {
    public DirectionStepsBinding binding;
    public int selectedGender;
    public Context context;
    public FragmentActivity activity;
    public AddIslamicBabyNameBottomSheet addSheet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RelativeLayout root = (RelativeLayout)(this.binding = DirectionStepsBinding.inflate(layoutInflater, viewGroup)).root;
        this.getDialog().setOnShowListener(new SheetShowListener(21));
        this.addSheet = this.getParentFragment() != null ? (AddIslamicBabyNameBottomSheet)this.getParentFragment() : (AddIslamicBabyNameBottomSheet)((Object)this.activity);
        ((TextView)this.binding.titleText).setText(R.string.gender);
        // Arguments must be set before the sheet is created. A missing "gender" key falls back to
        // 0, the boy entry.
        this.selectedGender = this.getArguments().getInt("gender", 0);
        ((NumberPicker)this.binding.picker).setMinValue(0);
        // The displayed array needs exactly max minus min plus one entries, here two, and index 0
        // lines up with value 0.
        String[] genders = new String[]{this.getString(R.string.boy), this.getString(R.string.girl)};
        ((NumberPicker)this.binding.picker).setMaxValue(1);
        ((NumberPicker)this.binding.picker).setValue(this.selectedGender);
        ((NumberPicker)this.binding.picker).setWrapSelectorWheel(false);
        ((NumberPicker)this.binding.picker).setDisplayedValues(genders);
        ((ImageView)this.binding.closeButton).setOnClickListener(new GenderClickListener(this, 0));
        ((ImageView)this.binding.doneButton).setOnClickListener(new GenderClickListener(this, 1));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
