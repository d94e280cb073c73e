/*
 * Hosts the Quran settings pages inside a bottom sheet dialog and applies any changed settings to
 * the Quran screen once the sheet closes. onCreateView checks the layout's required views and
 * resolves the SettingsHost. It then picks the first page from the arguments and hands it to a
 * TaggedHolder bound to the child fragment manager, which replaceFragment and showPage then drive.
 * The shared state is the "quran_settings" JSON in the "Muslim&QuranProData" preferences, which
 * onDismiss compares with QuranActivity.settings to choose how much of the reader to rebuild. A
 * banner ad is loaded on resume for non-premium users and removed by hideAds, which onResult also
 * calls.
 */
package com.selsavel.android.muslimandquranpro.ui.quransetting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.RecitationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroSettingsFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import app.quran.ui.QuranAdapter;

import app.bridge.ViewFinder;

import app.dao.welverex.ComponentHolder;

import app.core.TaggedHolder;

import listeners.ClickHandler;

import app.quran.ui.ItemHolder;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.SettingsHost;

import app.subscription.ResultCallback;

/**
 * HomeNavigator lets child pages switch pages or close the sheet through it, and ResultCallback
 * lets onResult hide ads and update the visible page.
 */
public class QuranSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, ResultCallback {

    /**
     * Set in onAttach; the host lookup in onCreateView and the banner loading in onResume read it,
     * so both need the fragment attached first.
     */
    public FragmentActivity activity;
    public Context context;
    public SettingsHost host;
    /**
     * Created only in onCreateView, so replaceFragment, showPage, onResult and onDismiss all
     * depend on the view having been created.
     */
    public TaggedHolder navigator;
    public ComponentHolder binding;
    /**
     * Null until onResume loads a banner for a non-premium user, and null again after hideAds or
     * onDestroyView destroys it.
     */
    public AdView adView;

    @Override
    public void onResult() {
        // Ads are hidden first whatever page is showing; then a visible theme page has its list
        // refreshed, or a visible reciter list page has dismissSheet called.
        hideAds();
        Fragment fragment = navigator.getVisibleFragment();
        if (fragment instanceof QuranThemeFragment) {
            ((QuranThemeFragment) fragment).refreshThemes();
        } else if (fragment instanceof ReciterListFragment) {
            ((ReciterListFragment) fragment).dismissSheet();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each lookup sets id before searching, so the exception at the end names the view that
        // was missing; for example, a layout without fl_fragments fails with id equal to
        // R.id.fl_fragments.
        View view = inflater.inflate(R.layout.sheet_quran_settings, container, false);
        int id = R.id.ad_container_view;
        LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container_view, view);
        if (adContainer != null) {
            id = R.id.fl_fragments;
            FrameLayout fragmentsContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_fragments, view);
            if (fragmentsContainer != null) {
                id = R.id.layout_upgrade;
                RelativeLayout upgradeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, view);
                if (upgradeLayout != null) {
                    id = R.id.premium;
                    // The premium image is only checked for presence and is not passed into the
                    // binding.
                    if ((ImageView) ViewFinder.findChildViewById(R.id.premium, view) != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ComponentHolder(root, adContainer, fragmentsContainer, upgradeLayout);
                        // The dialog already exists here because DialogFragment creates it before
                        // onCreateView runs, so getDialog() returns it for the show and key
                        // listeners.
                        getDialog().setOnShowListener(new TajweedSheetShowListener(this, 8));
                        getDialog().setOnKeyListener(new BackKeyListener(this, 7));

                        // The host is the parent fragment when this sheet is nested, otherwise the
                        // activity. Either one must implement SettingsHost, or the cast
                        // throws ClassCastException.
                        if (getParentFragment() != null)
                            this.host = (SettingsHost) getParentFragment();
                        else
                            this.host = (SettingsHost) activity;

                        // The arguments are passed unchanged to the recitation or Obbetro page, so
                        // that page sees the same flags.
                        Bundle bundle = getArguments();
                        // "recitation" is tested before "obbetro", so recitation settings open if
                        // both flags are true.
                        if (bundle != null && bundle.containsKey("recitation") && bundle.getBoolean("recitation")) {
                            Fragment fragment = new RecitationSettingFragment();
                            fragment.setArguments(bundle);
                            // Each branch builds the same single-entry ItemHolder around the child
                            // fragment manager and the fragments container, so pages are added
                            // through this sheet's own child fragment manager into fl_fragments.
                            int[] ids = {1};
                            ItemHolder holder = new ItemHolder(ids);
                            holder.secondary = getChildFragmentManager();
                            holder.tertiary = (FrameLayout) binding.secondary;
                            navigator = new TaggedHolder(holder);
                            navigator.pushOrShow(fragment, 1);
                        } else if (bundle != null && bundle.containsKey("obbetro") && bundle.getBoolean("obbetro")) {
                            Fragment fragment = new ObbetroSettingsFragment();
                            fragment.setArguments(bundle);
                            int[] ids = {1};
                            ItemHolder holder = new ItemHolder(ids);
                            holder.secondary = getChildFragmentManager();
                            holder.tertiary = (FrameLayout) binding.secondary;
                            navigator = new TaggedHolder(holder);
                            navigator.pushOrShow(fragment, 1);
                        } else {
                            // Reached with no arguments, or when neither flag is present and true,
                            // and opens the general settings page.
                            int[] ids = {1};
                            ItemHolder holder = new ItemHolder(ids);
                            holder.secondary = getChildFragmentManager();
                            holder.tertiary = (FrameLayout) binding.secondary;
                            navigator = new TaggedHolder(holder);
                            navigator.pushOrShow(new QuranSettingFragment(), 1);
                        }

                        // A default SettingsModel is written only when no "quran_settings" string
                        // exists yet, and the value is then read again instead of reusing the
                        // first read.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        SettingsModel settings = new SettingsModel();
                        String settingsJson = sharedPreferences.getString("quran_settings", null);
                        if (settingsJson == null)
                            HomeUtils.saveSettings(settings, editor, "quran_settings");
                        SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class,
                                new Gson(), sharedPreferences.getString("quran_settings", null));

                        ((RelativeLayout) binding.tertiary).setOnClickListener(new ClickHandler(this, 6));

                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed along with the view, and binding is cleared; hideAds and
        // onResume read binding, so they must not run after this.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss requires the host to be a QuranActivity; any other SettingsHost makes this
        // cast throw ClassCastException.
        QuranActivity quranActivity = (QuranActivity) host;
        // Obbetro data is reloaded on every dismiss, before and regardless of the settings
        // comparison below.
        quranActivity.loadObbetroData();
        SharedPreferences sharedPreferences = quranActivity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel settings = new SettingsModel();
        String settingsJson = sharedPreferences.getString("quran_settings", null);
        // Same seeding as in onCreateView, so a missing value still gets a stored default before
        // it is read.
        if (settingsJson == null)
            HomeUtils.saveSettings(settings, editor, "quran_settings");
        SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class,
                new Gson(), sharedPreferences.getString("quran_settings", null));

        Gson gson = new Gson();
        // Settings are compared through their Gson JSON, so any field difference counts, and
        // identical settings skip every reader update below.
        if (!gson.toJson(settingsModel).equals(gson.toJson(QuranActivity.settings))) {
            // 0: refresh adapter, 1: reload items, 2: theme only, recreate adapter
            int themeChange = 0;
            String newTranslations = gson.toJson(settingsModel.getTranslationText().getTranslationList());
            String oldTranslations = gson.toJson(QuranActivity.settings.getTranslationText().getTranslationList());
            // Example: if only the theme moves from 3 to 5, none of these four checks fire and
            // themeChange becomes 2; adding a translation makes the translation JSON lists differ
            // and gives 1; a difference in any other field leaves 0.
            if (settingsModel.getLayoutType() != QuranActivity.settings.getLayoutType() ||
                    !newTranslations.equals(oldTranslations) ||
                    settingsModel.getTransliterationText().getLanguage() != QuranActivity.settings.getTransliterationText().getLanguage() ||
                    settingsModel.getArabicText().getType() != QuranActivity.settings.getArabicText().getType())
                themeChange = 1;
            else if (settingsModel.getTheme() != QuranActivity.settings.getTheme())
                themeChange = 2;
            // The static settings and the adapter's copy are replaced before applyTheme and the
            // reload, so both work from the new values.
            QuranActivity.settings = settingsModel;
            quranActivity.quranAdapter.settings = settingsModel;
            quranActivity.applyTheme(true);
            if (themeChange == 0)
                quranActivity.quranAdapter.notifyDataSetChanged();
            else if (themeChange == 1) {
                quranActivity.loadQuranItems();
            } else {
                // A theme-only change builds a fresh adapter over the existing quranItems,
                // attaches it, and scrolls to the surah and verse saved in settingsPrefs.
                quranActivity.quranAdapter = new QuranAdapter(quranActivity, quranActivity);
                quranActivity.binding.recyclerView.setAdapter(quranActivity.quranAdapter);
                quranActivity.quranAdapter.updateItems(QuranActivity.quranItems, QuranActivity.settings);
                quranActivity.scrollToVerse(quranActivity.settingsPrefs.getQuranSurah(), quranActivity.settingsPrefs.getQuranVerse());
            }
        }

        MyApplication application = (MyApplication) quranActivity.getApplication();
        // For premium users the header adapter's showDetails flag is set and its rows redrawn; a
        // null headerAdapter is skipped.
        if (application.hasPremium() && quranActivity.headerAdapter != null) {
            quranActivity.headerAdapter.showDetails = true;
            quranActivity.headerAdapter.notifyDataSetChanged();
        }

        // The navigator's pages are cleared last, after the reader has been updated.
        navigator.clearAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the banner follows the fragment lifecycle.
        if (adView != null)
            adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a non-premium user gets a banner each time; the current adView
        // is passed in and the returned one is kept.
        MyApplication application = (MyApplication) activity.getApplication();
        if (!application.hasPremium())
            adView = MyApplication.loadBanner(activity, (LinearLayout) binding.primary, adView);
        else
            hideAds();
    }

    /**
     * Reads binding, so it works only while the view exists, between onCreateView and
     * onDestroyView.
     */
    public final void hideAds() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) binding.primary).setVisibility(View.INVISIBLE);
    }

    @Override
    public void replaceFragment(Fragment fragment, int position) {
        // Child pages call this to open another page at the given position.
        navigator.pushFragment(fragment, position);
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public void showPage(int position) {
        // Hands the position to the navigator's popTop.
        navigator.popTop(position);
    }
}
