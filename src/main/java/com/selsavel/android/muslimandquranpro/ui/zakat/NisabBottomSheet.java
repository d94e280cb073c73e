/*
 * Bottom sheet for the nisab price. onCreateView inflates sheet_nisab, checks each required child
 * view in turn and wraps the found views in a binding. It then installs a show listener and wires
 * three binding views to NisabSheetClickListener with actions 0, 1 and 2. If any lookup returns
 * null, the labeled block is left early and a NullPointerException names the absent view. The
 * binding is cleared in onDestroyView, so it is valid only while the view exists.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.bridge.ViewFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

public class NisabBottomSheet extends BottomSheetDialogFragment {

    /**
     * Kept from onAttach, which runs before onCreate and onCreateView, so it is already set when
     * the view is built.
     */
    public Context context;
    public double nisabPrice;
    public androidx.work.impl.SharedViewBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is placed in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sheet_nisab, container, false);

        // missingId holds the view being looked up, reported if it is absent
        int missingId;
        // missingId is set before each lookup, so a break leaves it naming exactly the absent
        // view. iv_paid, toolbar and tv_nisab are checked even though no reference to them is
        // kept, so the layout must still contain them.
        bindViews:
        {
            missingId = R.id.cancel;
            ImageButton cancelButton = (ImageButton) ViewFinder.findChildViewById(R.id.cancel, view);
            if (cancelButton == null) break bindViews;

            missingId = R.id.done;
            LinearLayout doneLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.done, view);
            if (doneLayout == null) break bindViews;

            missingId = R.id.et_nisab_price;
            EditText priceInput = (EditText) ViewFinder.findChildViewById(R.id.et_nisab_price, view);
            if (priceInput == null) break bindViews;

            missingId = R.id.iv_paid;
            if (ViewFinder.findChildViewById(R.id.iv_paid, view) == null) break bindViews;

            missingId = R.id.layout_refresh_price;
            LinearLayout refreshPriceLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_refresh_price, view);
            if (refreshPriceLayout == null) break bindViews;

            missingId = R.id.title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (titleText == null) break bindViews;

            missingId = R.id.toolbar;
            if (ViewFinder.findChildViewById(R.id.toolbar, view) == null) break bindViews;

            missingId = R.id.tv_currency;
            TextView currencyText = (TextView) ViewFinder.findChildViewById(R.id.tv_currency, view);
            if (currencyText == null) break bindViews;

            missingId = R.id.tv_date;
            TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.tv_date, view);
            if (dateText == null) break bindViews;

            missingId = R.id.tv_nisab;
            if (ViewFinder.findChildViewById(R.id.tv_nisab, view) == null) break bindViews;

            missingId = R.id.view;
            View divider = ViewFinder.findChildViewById(R.id.view, view);
            if (divider == null) break bindViews;

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            binding = new androidx.work.impl.SharedViewBinding(root, cancelButton, doneLayout, priceInput, refreshPriceLayout,
                    titleText, currencyText, dateText, divider);

            // The listener is put on the dialog after the binding exists, so it can run when the
            // sheet first appears.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_NISAB));

            ((LinearLayout) binding.d).setOnClickListener(new NisabSheetClickListener(this, 0));

            ((ImageButton) binding.a).setOnClickListener(new NisabSheetClickListener(this, 1));

            ((LinearLayout) binding.b).setOnClickListener(new NisabSheetClickListener(this, 2));

            return root;
        }
        // This is reached only through a break. The message uses the resource name in
        // package:id/name form, so a missing done view yields an id/done entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the destroyed views be collected. Any code reading binding
        // after this point gets null.
        binding = null;
    }
}
