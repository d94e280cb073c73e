/*
 * Inflates the sheet layout, checks its required views, and starts the child page stack with a
 * WelverexSettingFragment, passing its own arguments on only when "recitation" is true. Page
 * navigation that arrives through HomeNavigator is forwarded to the TaggedHolder pager. A banner
 * ad is loaded on resume for non-premium users, paused on pause, and destroyed when premium is
 * detected or the view is destroyed. On dismissal the host is told to refresh and the pager is
 * cleared.
 */
package com.selsavel.android.muslimandquranpro.ui.hinsulsetting;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.tajweed.DialogShowListener;

import app.bridge.ViewFinder;
import app.core.TaggedHolder;
import app.welverex.Refreshable;
import listeners.ClickHandler;
import app.media.FontDownloader;
import quran.FragmentContainer;
import app.subscription.ResultCallback;

/**
 * Bottom sheet that hosts the welverex settings pages in a child-fragment stack. It acts as
 * HomeNavigator for those pages and as ResultCallback for hiding the banner.
 */
public class WelverexSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, ResultCallback {

    public Refreshable callback;
    public TaggedHolder pager;
    public FontDownloader binding;
    public FragmentActivity activity;
    public Context context;
    public AdView adView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_welverex_settings, container, false);
        // Id of the view being looked up, reported when the layout lacks it
        int missingId = R.id.ad_container_view;
        // Each lookup records its id first, so the throw after this block names the view that was
        // missing.
        bindViews:
        {
            LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container_view, view);
            if (adContainer == null) {
                break bindViews;
            }
            missingId = R.id.fl_fragments;
            FrameLayout fragmentsFrame = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_fragments, view);
            if (fragmentsFrame == null) {
                break bindViews;
            }
            missingId = R.id.layout_upgrade;
            RelativeLayout upgradeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, view);
            if (upgradeLayout == null) {
                break bindViews;
            }
            missingId = R.id.premium;
            // The premium image must exist, but it is not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.premium, view) == null) {
                break bindViews;
            }
            RelativeLayout root = (RelativeLayout) view;
            binding = new FontDownloader(root, adContainer, fragmentsFrame, upgradeLayout, 9);

            getDialog().setOnShowListener(new DialogShowListener(this, 10));
            getDialog().setOnKeyListener(new BackKeyListener(this, 9));

            // The parent fragment, or else the activity, must implement Refreshable. The cast
            // throws otherwise, and onDismiss calls it without checking.
            if (getParentFragment() != null) {
                callback = (Refreshable) getParentFragment();
            } else {
                callback = (Refreshable) activity;
            }

            Bundle bundle = getArguments();
            if(bundle != null) {
                // Only a true "recitation" flag forwards the bundle, which is what makes the page
                // hide its contentRow; any other arguments are dropped. Apart from that, all three
                // branches build the same container over the child fragment manager and
                // binding.secondary. That means pages added here have this sheet as their parent,
                // and their HomeNavigator callback resolves to it.
                if (bundle.containsKey("recitation") && bundle.getBoolean("recitation")) {
                    Fragment fragment = new WelverexSettingFragment();
                    fragment.setArguments(bundle);
                    FragmentContainer fragmentContainer = new FragmentContainer(new int[]{0});
                    fragmentContainer.fragmentManager = getChildFragmentManager();
                    fragmentContainer.frameLayout = (FrameLayout) binding.secondary;
                    pager = new TaggedHolder(fragmentContainer);
                    pager.pushOrShow(fragment, 0);
                } else {
                    FragmentContainer fragmentContainer = new FragmentContainer(new int[]{0});
                    fragmentContainer.fragmentManager = getChildFragmentManager();
                    fragmentContainer.frameLayout = (FrameLayout) binding.secondary;
                    pager = new TaggedHolder(fragmentContainer);
                    pager.pushOrShow(new WelverexSettingFragment(), 0);
                }
            } else {
                FragmentContainer fragmentContainer = new FragmentContainer(new int[]{0});
                fragmentContainer.fragmentManager = getChildFragmentManager();
                fragmentContainer.frameLayout = (FrameLayout) binding.secondary;
                pager = new TaggedHolder(fragmentContainer);
                pager.pushOrShow(new WelverexSettingFragment(), 0);
            }

            ((RelativeLayout) binding.tertiary).setOnClickListener(new ClickHandler(this, 8));

            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad is destroyed before binding is dropped, and the field is set to null so that no
        // later call touches the destroyed ad.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        binding = null;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host is refreshed first, then every page is removed from the pager. Both fields are
        // set only in onCreateView, so this depends on the view having been created.
        callback.refresh();
        pager.clearAll();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResult() {
        // Destroys the banner and hides its container with INVISIBLE, which keeps the container's
        // space in the layout. onResume takes this path for premium users.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) binding.primary).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!((MyApplication) activity.getApplication()).hasPremium()) {
            // loadBanner receives the current adView and its result replaces it, so each resume
            // leaves a single banner reference in this field.
            adView = MyApplication.loadBanner(activity, (LinearLayout) binding.primary, adView);
        } else {
            onResult();
        }
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public final void showPage(int position) {
        // Child pages reach this through their HomeNavigator callback. The position is passed
        // unchanged to pager.popTop.
        pager.popTop(position);
    }

    @Override
    public final void replaceFragment(Fragment fragment, int position) {
        // Child pages reach this through their HomeNavigator callback. The fragment and position
        // are passed unchanged to pager.pushFragment.
        pager.pushFragment(fragment, position);
    }
}
