/*
 * Bottom sheet for picking a weight unit, shown as a child of EditZakatBottomSheet. onCreateView
 * inflates sheet_zakat_unit_selector, checks each required child view in turn and builds the
 * binding. It keeps the parent sheet, reads selected_type and request_code from the arguments,
 * installs a show listener and routes four views to UnitSelectorClickListener with actions 0 to 3.
 * onDismiss forwards every dismissal to the parent sheet. The sheet needs arguments set before it
 * is shown, because requireArguments throws when there are none.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ViewFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

public class UnitSelectorBottomSheet extends BottomSheetDialogFragment {

    public com.google.android.play.core.assetpacks.s_2 binding;
    public EditZakatBottomSheet parentSheet;
    public int selectedType;
    public int requestCode;
    /**
     * Set in onAttach, before onCreateView runs.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sheet_zakat_unit_selector, container, false);

        // missingId holds the view being looked up, reported if it is absent
        int missingId;
        // missingId is set before each lookup, so a break reports exactly the absent view. The
        // toolbar is checked even though no reference to it is kept.
        bindViews:
        {
            missingId = R.id.cancel;
            ImageButton cancelButton = (ImageButton) ViewFinder.findChildViewById(R.id.cancel, view);
            if (cancelButton == null) break bindViews;

            missingId = R.id.iv_done_grams;
            ImageView doneGrams = (ImageView) ViewFinder.findChildViewById(R.id.iv_done_grams, view);
            if (doneGrams == null) break bindViews;

            missingId = R.id.iv_done_ounce;
            ImageView doneOunce = (ImageView) ViewFinder.findChildViewById(R.id.iv_done_ounce, view);
            if (doneOunce == null) break bindViews;

            missingId = R.id.iv_done_tola;
            ImageView doneTola = (ImageView) ViewFinder.findChildViewById(R.id.iv_done_tola, view);
            if (doneTola == null) break bindViews;

            missingId = R.id.layout_grams;
            RelativeLayout gramsLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_grams, view);
            if (gramsLayout == null) break bindViews;

            missingId = R.id.layout_ounce;
            RelativeLayout ounceLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_ounce, view);
            if (ounceLayout == null) break bindViews;

            missingId = R.id.layout_tola;
            RelativeLayout tolaLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_tola, view);
            if (tolaLayout == null) break bindViews;

            missingId = R.id.title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (titleText == null) break bindViews;

            missingId = R.id.toolbar;
            if (ViewFinder.findChildViewById(R.id.toolbar, view) == null) break bindViews;

            missingId = R.id.view;
            View divider = ViewFinder.findChildViewById(R.id.view, view);
            if (divider == null) break bindViews;

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new com.google.android.play.core.assetpacks.s_2(root, cancelButton, doneGrams, doneOunce,
                    doneTola, gramsLayout, ounceLayout, tolaLayout, titleText, divider, 16);

            // The parent fragment must be an EditZakatBottomSheet, because onDismiss calls back
            // into this reference.
            parentSheet = (EditZakatBottomSheet) getParentFragment();

            // Both values default to 1 when their key is absent from the arguments.
            selectedType = requireArguments().getInt("selected_type", 1);

            requestCode = requireArguments().getInt("request_code", 1);

            // The listener is installed after the binding exists, so it can run when the sheet
            // appears.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_UNIT_SELECTOR));

            ((ImageButton) binding.j).setOnClickListener(new UnitSelectorClickListener(this, 0));

            ((RelativeLayout) binding.f).setOnClickListener(new UnitSelectorClickListener(this, 1));

            ((RelativeLayout) binding.h).setOnClickListener(new UnitSelectorClickListener(this, 2));

            ((RelativeLayout) binding.g).setOnClickListener(new UnitSelectorClickListener(this, 3));

            return root;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets three of the binding's image views to GONE, which also removes the space they take in
     * the layout. Because it reads binding, it may only run between onCreateView and
     * onDestroyView.
     */
    public void hideDoneIcons() {
        ((ImageView) binding.b).setVisibility(View.GONE);
        ((ImageView) binding.d).setVisibility(View.GONE);
        ((ImageView) binding.e).setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The parent is told after the base class has handled the dismissal. onDismiss runs
        // however the dialog closes.
        parentSheet.onSheetDismissed();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected, and later reads of binding
        // see null.
        binding = null;
    }
}
