/*
 * Bottom sheet dialog that hosts hadith settings pages in its own container, through a
 * TaggedHolder built over the child fragment manager. It shows a banner ad unless the app reports
 * premium. As a HomeNavigator, it lets hosted pages close the sheet, return to a page or push a
 * new one; these calls need the navigator built in onCreateView. When dismissed, it runs the
 * Action taken from its parent fragment or activity and then clears its pages.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithsetting;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import app.bridge.ViewFinder;

import app.core.TaggedHolder;

import app.quran.ui.ItemHolder;

import app.subscription.ResultCallback;

import app.ui.settings.Action;

import listeners.ClickHandler;

public class HadithSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, ResultCallback {

    public FragmentActivity activity;
    public Context context;
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    public ItemHolder binding;
    public TaggedHolder fragmentNavigator;
    /**
     * Passed back to loadBanner on each resume, and null whenever no banner is held.
     */
    public AdView adView;
    public Action callbacks;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflateComponent, ViewGroup mounting, Bundle state) {
        View view = inflateComponent.inflate(R.layout.sheet_hadith_settings, mounting, false);

        // Look up every required view; the first missing one is reported below
        ItemHolder inflateQuranSheet = null;
        int missingId = R.id.ad_container_view;
        LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container_view, view);
        if (adContainer != null) {
            missingId = R.id.fl_fragments;
            FrameLayout fragmentsContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_fragments, view);
            if (fragmentsContainer != null) {
                missingId = R.id.layout_upgrade;
                RelativeLayout upgradeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, view);
                if (upgradeLayout != null) {
                    missingId = R.id.premium;
                    // The premium icon must exist even though the binding does not keep it.
                    if ((ImageView) ViewFinder.findChildViewById(R.id.premium, view) != null) {
                        inflateQuranSheet = new ItemHolder((RelativeLayout) view, adContainer, fragmentsContainer, upgradeLayout);
                    }
                }
            }
        }
        if (inflateQuranSheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflateQuranSheet;
        // Show and key events are handed to shared listener classes, each given this sheet and a
        // tag, 9 and 8 here.
        getDialog().setOnShowListener(new TajweedSheetShowListener(this, 9));
        getDialog().setOnKeyListener(new BackKeyListener(this, 8));
        // The parent fragment, or else the activity, must implement Action or the cast throws; it
        // is run when the sheet is dismissed.
        if (getParentFragment() != null) {
            callbacks = (Action) getParentFragment();
        } else {
            callbacks = (Action) activity;
        }

        Bundle arguments = getArguments();
        // Only a true "recitation" argument passes the arguments on to the page, which then hides
        // one of its rows; false or no key gives a page without arguments.
        if (arguments != null && arguments.containsKey("recitation")) {
            if (arguments.getBoolean("recitation")) {
                Fragment navigator = new HadithSettingFragment();
                navigator.setArguments(arguments);
                // Every branch builds the same navigator over the child fragment manager and the
                // binding's FrameLayout; only the first page's arguments differ.
                ItemHolder options = new ItemHolder(new int[]{0});
                options.secondary = getChildFragmentManager();
                options.tertiary = (FrameLayout) binding.secondary;
                fragmentNavigator = new TaggedHolder(options);
                fragmentNavigator.pushOrShow(navigator, 0);
            } else {
                ItemHolder options = new ItemHolder(new int[]{0});
                options.secondary = getChildFragmentManager();
                options.tertiary = (FrameLayout) binding.secondary;
                fragmentNavigator = new TaggedHolder(options);
                fragmentNavigator.pushOrShow(new HadithSettingFragment(), 0);
            }
        } else {
            ItemHolder options = new ItemHolder(new int[]{0});
            options.secondary = getChildFragmentManager();
            options.tertiary = (FrameLayout) binding.secondary;
            fragmentNavigator = new TaggedHolder(options);
            fragmentNavigator.pushOrShow(new HadithSettingFragment(), 0);
        }

        ((RelativeLayout) binding.tertiary).setOnClickListener(new ClickHandler(this, 7));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed before the views are dropped, so it is not left holding them.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        binding = null;
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public final void showPage(int pageNumber) {
        fragmentNavigator.popTop(pageNumber);
    }

    @Override
    public final void replaceFragment(Fragment fragment, int enterAnimation) {
        fragmentNavigator.pushFragment(fragment, enterAnimation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyApplication myApp = (MyApplication) activity.getApplication();
        // Checked on every resume, so buying premium while the sheet is open removes the banner at
        // the next resume.
        if (!myApp.hasPremium()) {
            // The current AdView is handed in, and the one returned replaces it.
            adView = MyApplication.loadBanner(activity, (LinearLayout) binding.primary, adView);
        } else {
            // For premium, any banner is destroyed and its container is made INVISIBLE, which
            // keeps its space, unlike GONE.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((LinearLayout) binding.primary).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            // Paused with the fragment; it is destroyed only in onDestroyView, for premium or in
            // onResult.
            adView.pause();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The callback runs before the pages are cleared; both the callback and the navigator must
        // already be set, so onCreateView must have run.
        callbacks.run();
        fragmentNavigator.clearAll();
    }

    @Override
    public final void onResult() {
        // The same teardown as the premium branch of onResume, done without checking premium.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) binding.primary).setVisibility(View.INVISIBLE);
    }
}
