/*
 * Shows settings pages inside a bottom-sheet dialog, together with a banner ad strip and an
 * upgrade row. Child pages whose parent is this sheet get it as their HomeNavigator. Through it,
 * showPage and replaceFragment go to the pageHolder page stack, and onDismissed closes the whole
 * sheet. pageHolder and shown arrive through setNavigator and setCanDismiss. The banner is loaded
 * on each resume unless the app reports premium, paused on pause, and destroyed when the view
 * goes, when premium is found, or when onResult arrives.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pelverel.SimpleCallback;
import app.core.TaggedHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import listeners.ClickHandler;

import app.subscription.ResultCallback;

import app.bridge.ViewFinder;

public class PelveRelSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, ResultCallback {
    public Context context;
    public FragmentActivity activity;
    public SimpleCallback callback;
    public TaggedHolder binding;
    public TaggedHolder pageHolder;
    /**
     * shown gates dismissWhenReady; while it is false, a dismiss request is only recorded in
     * dismissPending.
     */
    public boolean shown = false;
    public boolean dismissPending = false;

    /** The page stack (pageHolder) and the shown flag, under the names the sheet's show listener sets. */
    public TaggedHolder getNavigator() { return pageHolder; }
    public void setNavigator(TaggedHolder navigator) { pageHolder = navigator; }
    public boolean getCanDismiss() { return shown; }
    public void setCanDismiss(boolean canDismiss) { shown = canDismiss; }
    /**
     * Owned by this sheet: every teardown path destroys it and then sets it to null, so it is
     * never destroyed twice or used after destroy.
     */
    public AdView adView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_salah_guide_settings_holder, container, false);
        // Each required child is checked in turn, and a missing one aborts creation through
        // missingView.
        LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container_view, view);
        if (adContainer == null) {
            throw missingView(view, R.id.ad_container_view);
        }
        FrameLayout settingsHolder = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_settings_holder, view);
        if (settingsHolder == null) {
            throw missingView(view, R.id.fl_settings_holder);
        }
        RelativeLayout layoutUpgrade = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, view);
        if (layoutUpgrade == null) {
            throw missingView(view, R.id.layout_upgrade);
        }
        // The premium image is only checked for presence; it is not kept in the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.premium, view) == null) {
            throw missingView(view, R.id.premium);
        }
        RelativeLayout root = (RelativeLayout) view;
        // The holder receives the root, ad container, settings frame and upgrade row in this
        // order; binding.second is later cast to LinearLayout for the banner.
        binding = new TaggedHolder(root, adContainer, settingsHolder, layoutUpgrade, 10);
        // The host activity must implement SimpleCallback or this cast throws ClassCastException;
        // the callback is notified on every dismiss.
        callback = (SimpleCallback) activity;

        // Uses getDialog, so the sheet must be shown as a dialog. The listener is registered
        // before the dialog appears, so it runs on the first show.
        getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_SALAH_GUIDE_SETTINGS));

        ((RelativeLayout) binding.fourth).setOnClickListener(new ClickHandler(this, 13));

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        binding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The callback is null-checked before use. pageHolder is then cleared without a check, so
        // it must have been set through setNavigator before the sheet is dismissed.
        SimpleCallback simpleCallback = this.callback;
        if (simpleCallback != null) {
            simpleCallback.onAction();
        }
        pageHolder.clearAll();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Premium status is read on every resume, so premium found while the sheet was paused
        // hides the banner on return. loadBanner receives the current AdView, and its return value
        // replaces it.
        if (!((MyApplication) activity.getApplication()).hasPremium()) {
            this.adView = MyApplication.loadBanner(activity, (LinearLayout) binding.second, this.adView);
        } else {
            if (this.adView != null) {
                this.adView.destroy();
                this.adView = null;
            }
            ((LinearLayout) binding.second).setVisibility(View.INVISIBLE);
        }
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public final void showPage(int i) {
        pageHolder.popTop(i);
    }

    @Override
    public final void replaceFragment(Fragment fragment, int i) {
        pageHolder.pushFragment(fragment, i);
    }

    /**
     * Does the same teardown as the premium branch of onResume, but at once. INVISIBLE keeps the
     * strip's space in the layout, unlike GONE.
     */
    @Override
    public final void onResult() {
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        ((LinearLayout) binding.second).setVisibility(View.INVISIBLE);
    }

    /**
     * Before the sheet has been shown, dismissing is deferred by setting dismissPending instead of
     * calling dismiss.
     */
    public final void dismissWhenReady() {
        if (this.shown) {
            dismiss();
        } else {
            this.dismissPending = true;
        }
    }

    /**
     * Only builds the exception, which the caller throws, naming the missing id by its resource
     * name.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
