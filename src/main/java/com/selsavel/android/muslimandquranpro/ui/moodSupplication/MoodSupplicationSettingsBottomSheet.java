/*
 * Bottom sheet dialog that hosts a stack of settings pages in its fl_fragments container. Paging
 * runs through a TaggedHolder over the child fragment manager, and the first page is always a
 * MoodSupplicationSettingFragment. Acting as HomeNavigator, it lets pages push and show other
 * pages or close the sheet. It also manages a banner ad: the banner is loaded on each resume for
 * non-premium users, paused on pause, and destroyed when the view goes, when onResult fires, or
 * when the user has premium. On dismissal it asks its Refreshable host to refresh and clears the
 * page stack.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication;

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
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import app.mood.Refreshable;

import app.bridge.ActivityBinding;
import app.bridge.ViewFinder;

import app.core.TaggedHolder;

import app.quran.ui.ItemHolder;

import app.subscription.ResultCallback;

public class MoodSupplicationSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, ResultCallback {

    public ActivityBinding binding;
    public FragmentActivity activity;
    public Context context;
    /**
     * Set during onCreateView to the parent fragment if there is one, otherwise to the activity.
     * It must implement Refreshable, and onDismiss calls it.
     */
    public Refreshable host;
    /**
     * Null whenever no banner is held. Each place that destroys the banner also sets this back to
     * null, so it is never destroyed twice.
     */
    public AdView adView;
    /**
     * Created only in onCreateView. showPage, replaceFragment and onDismiss all use it, so they
     * rely on the view having been created.
     */
    public TaggedHolder pager;

    /**
     * Drops the banner and hides its container with INVISIBLE, which keeps the container's space
     * in the layout rather than collapsing it.
     */
    @Override
    public final void onResult() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) binding.adContainer).setVisibility(View.INVISIBLE);
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public final void showPage(int i) {
        pager.popTop(i);
    }

    @Override
    public final void replaceFragment(Fragment fragment, int i) {
        pager.pushFragment(fragment, i);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sheet_mood_supplication_settings, container, false);
        // i always holds the ID being checked, so the throw at the end names the first view the
        // layout lacks.
        int i = R.id.ad_container_view;
        LinearLayout adContainerView = (LinearLayout) ViewFinder.findChildView(R.id.ad_container_view, inflate);
        if (adContainerView != null) {
            i = R.id.fl_fragments;
            FrameLayout flFragments = (FrameLayout) ViewFinder.findChildView(R.id.fl_fragments, inflate);
            if (flFragments != null) {
                i = R.id.layout_upgrade;
                RelativeLayout layoutUpgrade = (RelativeLayout) ViewFinder.findChildView(R.id.layout_upgrade, inflate);
                if (layoutUpgrade != null) {
                    i = R.id.premium;
                    ImageView premium = (ImageView) ViewFinder.findChildView(R.id.premium, inflate);
                    if (premium != null) {
                        this.binding = new ActivityBinding((RelativeLayout) inflate, adContainerView, flFragments, layoutUpgrade);
                        getDialog().setOnShowListener(new TajweedSheetShowListener(this, 3));
                        getDialog().setOnKeyListener(new BackKeyListener(this, 5));
                        if (getParentFragment() != null) {
                            this.host = (Refreshable) getParentFragment();
                        } else {
                            this.host = (Refreshable) this.activity;
                        }
                        Bundle arguments = getArguments();
                        // With recitation=true, the first page receives this sheet's arguments and
                        // hides its content row. Otherwise it gets no arguments. The two branches
                        // build the same holder and differ only in that.
                        if (arguments != null && arguments.containsKey("recitation") && arguments.getBoolean("recitation")) {
                            MoodSupplicationSettingFragment fragment = new MoodSupplicationSettingFragment();
                            fragment.setArguments(arguments);
                            ItemHolder holder = new ItemHolder(new int[]{0});
                            holder.secondary = this.getChildFragmentManager();
                            holder.tertiary = (FrameLayout) this.binding.fragments;
                            this.pager = new TaggedHolder(holder);
                            this.pager.pushOrShow(fragment, 0);
                        } else {
                            ItemHolder holder = new ItemHolder(new int[]{0});
                            holder.secondary = this.getChildFragmentManager();
                            holder.tertiary = (FrameLayout) this.binding.fragments;
                            this.pager = new TaggedHolder(holder);
                            this.pager.pushOrShow(new MoodSupplicationSettingFragment(), 0);
                        }
                        ((RelativeLayout) this.binding.upgrade).setOnClickListener(new BackClickListener(this, 9));
                        return inflate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The banner sits inside adContainer, which is dropped with the binding, so the banner is
        // destroyed here as well.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        this.binding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // host was set in onCreateView. Refreshing it lets the screen behind the sheet pick up the
        // changed settings before the page stack is cleared.
        host.refresh();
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
    public final void onResume() {
        super.onResume();
        // Premium status is checked on every resume, so a change takes effect the next time the
        // sheet resumes. loadBanner receives the current banner and returns the one to keep in
        // adView.
        if (!((MyApplication) activity.getApplication()).hasPremium()) {
            adView = MyApplication.loadBanner(activity, (LinearLayout) binding.adContainer, adView);
            return;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) binding.adContainer).setVisibility(View.INVISIBLE);
    }
}
