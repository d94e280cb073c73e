/*
 * Shows a bottom sheet dialog for picking a currency. It inflates the sheet layout, checks that
 * every required child view exists, and bundles them into a CacheRequest binding. It then hooks up
 * the cancel and done controls and a show listener. The host context comes from onAttach, which
 * the fragment lifecycle runs before onCreateView. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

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

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;
import bindings.CacheRequest;
import app.bridge.ViewFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import java.util.LinkedList;

public class CurrencySelectorBottomSheet extends BottomSheetDialogFragment {
    /**
     * Assigned once all views are found in onCreateView and reset to null in onDestroyView, so it
     * is null whenever the sheet has no view.
     */
    public CacheRequest binding;
    public LinkedList<String> currencies;
    public LinkedList filteredCurrencies;
    public String searchQuery;
    /**
     * Set in onAttach and exposed through getAttachedContext.
     */
    public Context context;
    public int selectedPosition;
    public MixedContentAdapter adapter;

    @Override
    public final void onAttach(Context context) {
        // Fragment requires the super call, and it must come before the context is stored.
        super.onAttach(context);
        this.context = context;
    }

    /** The host context kept by onAttach, under the name the sheet's show listener reads. */
    public final Context getAttachedContext() { return context; }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sheet_zakat_currency_selector, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported below
        int i = R.id.cancel;
        ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(i, inflate);
        if (imageButton != null) {
            i = R.id.done;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, inflate);
            if (linearLayout != null) {
                i = R.id.et_search_currency;
                EditText editText = (EditText) ViewFinder.findChildViewById(i, inflate);
                if (editText != null) {
                    i = R.id.iv_paid;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, inflate);
                    if (imageView != null) {
                        // The inflated root is itself the outer LinearLayout, so it is cast rather
                        // than looked up.
                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                        i = R.id.rv_data;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, inflate);
                        if (recyclerView != null) {
                            i = R.id.title;
                            TextView textView = (TextView) ViewFinder.findChildViewById(i, inflate);
                            if (textView != null) {
                                i = R.id.toolbar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, inflate);
                                if (relativeLayout != null) {
                                    i = R.id.view;
                                    View view = ViewFinder.findChildViewById(i, inflate);
                                    if (view != null) {

                                        // The root layout fills two slots of the binding, as the
                                        // root view and again as a content container.
                                        this.binding = new CacheRequest(linearLayout2, imageButton, linearLayout, editText,
                                                linearLayout2, recyclerView, textView, view);

                                        // The listener is installed while the view is being built,
                                        // so it is in place before the sheet first appears.
                                        getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_CURRENCY_SELECTOR));
                                        ((ImageButton) this.binding.cancelButton).setOnClickListener(new CurrencySelectorClickListener(this, 0));
                                        ((LinearLayout) this.binding.doneButton).setOnClickListener(new CurrencySelectorClickListener(this, 1));
                                        return linearLayout2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and i still holds that view's id.
        // For example, if rv_data is missing, the message names rv_data.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops it from holding views after they are destroyed while the
        // fragment itself may stay alive.
        this.binding = null;
    }
}
