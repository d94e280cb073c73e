/*
 * Hosts the settings screen as a bottom sheet with four tab rows whose pages are swapped inside
 * one frame by a TaggedHolder built on the child fragment manager, with GeneralSettingFragment
 * shown first. Child pages navigate through the HomeNavigator methods showPage, replaceFragment
 * and onDismissed, and report back through onValueChanged and onResult. When the view is created,
 * the sheet takes a snapshot of the prayer settings, the time format and the date adjustment. On
 * dismiss it compares that snapshot with the stored values and notifies only the host listeners
 * whose data differ. Non-premium users get a banner ad that follows the sheet's pause, resume and
 * view destruction.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.prayer.BooleanCallback;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment;
import app.bridge.ViewFinder;
import app.core.TaggedHolder;
import app.quran.ui.ItemHolder;
import app.recordings.SheetShowListener;
import app.subscription.ResultCallback;
import app.ui.binding.ListRowBinding;
import recycler.RecyclerViewUtils;
import audio.AudioFileUtils;

public class GrandSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator,
        BooleanCallback, ResultCallback {
    public ListRowBinding grandSettingsBinding;
    public Context appContext;
    /**
     * The last index passed to selectTab; it starts at 0.
     */
    public int selectedTab = 0;
    public FragmentActivity hostActivity;
    public PrayerActionListener prayerSettingsListener;
    public DataUpdateListener quranSettingsListener;
    public PrayerCardCallback settingsChangeListener;
    public PrayerTimeSettingsModel prayerTimeSettings;
    /**
     * Snapshots taken in onCreateView: savedDistanceFormat holds the time format and
     * savedTimeFormat holds the Islamic date adjustment, and onDismiss compares each with the
     * value stored at that moment.
     */
    public int savedTimeFormat, savedDistanceFormat;
    /**
     * Page stack for the four tab slots; it is created in onCreateView and emptied in onDismiss.
     */
    public TaggedHolder tabPager;
    /**
     * Banner shown to non-premium users; it is null when nothing is loaded or after it has been
     * destroyed.
     */
    public AdView adView;


    /**
     * A public no-argument constructor lets the fragment manager re-create the sheet after a
     * configuration change or process restart.
     */
    public GrandSettingsBottomSheet() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // appContext keeps the Context passed in, while hostActivity is the activity used for the
        // premium check and for loading the banner.
        appContext = context;
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_grand_settings, container, false);
        // Required views are looked up in layout order; the first missing one aborts with its resource name.
        LinearLayout adContainerView = requireView(view, R.id.ad_container_view);
        // bottom_bar, premium and space are only checked for presence; the views found are not
        // kept.
        requireView(view, R.id.bottom_bar);
        FrameLayout flFragments = requireView(view, R.id.fl_fragments);
        ImageView icGeneral = requireView(view, R.id.ic_general);
        ImageView icPrayer = requireView(view, R.id.ic_prayer);
        ImageView icQuran = requireView(view, R.id.ic_quran);
        ImageView icSupport = requireView(view, R.id.ic_support);
        LinearLayout layoutGeneral = requireView(view, R.id.layout_general);
        LinearLayout layoutPrayer = requireView(view, R.id.layout_prayer);
        LinearLayout layoutQuran = requireView(view, R.id.layout_quran);
        LinearLayout layoutSupport = requireView(view, R.id.layout_support);
        RelativeLayout layoutUpgrade = requireView(view, R.id.layout_upgrade);
        requireView(view, R.id.premium);
        View shadow = requireView(view, R.id.shadow);
        requireView(view, R.id.space);
        TextView tvGeneral = requireView(view, R.id.tv_general);
        TextView tvPrayer = requireView(view, R.id.tv_prayer);
        TextView tvQuran = requireView(view, R.id.tv_quran);
        TextView tvSupport = requireView(view, R.id.tv_support);
        // The argument order decides which ListRowBinding field each widget lands in, and every
        // cast in this class relies on that placement.
        grandSettingsBinding = new ListRowBinding((RelativeLayout) view, adContainerView, flFragments, icGeneral, icPrayer,
                icQuran, icSupport, layoutGeneral, layoutPrayer, layoutQuran, layoutSupport, layoutUpgrade, shadow,
                tvGeneral, tvPrayer, tvQuran, tvSupport);

        getDialog().setOnShowListener(new SheetShowListener(this, 15));

        AppSharedPreferences sharedPreferences = new AppSharedPreferences(appContext, 0);
        // The stored prayer settings object is kept unchanged so that onDismiss can serialise it
        // and compare it with a fresh read.
        prayerTimeSettings = sharedPreferences.getPrayerTimingsSettingsDetails();
        savedDistanceFormat = sharedPreferences.getTimeFormat();
        savedTimeFormat = sharedPreferences.getIslamicDateAdjustment();

        // The host is the parent fragment when nested, otherwise the activity.
        if (getParentFragment() != null) {
            // Each of the three casts here, and the three in the else branch, fails with
            // ClassCastException if the host lacks that interface.
            prayerSettingsListener = (PrayerActionListener) getParentFragment();
            quranSettingsListener = (DataUpdateListener) getParentFragment();
            settingsChangeListener = (PrayerCardCallback) getParentFragment();
        } else {
            prayerSettingsListener = (PrayerActionListener)hostActivity;
            quranSettingsListener = (DataUpdateListener)hostActivity;
            settingsChangeListener = (PrayerCardCallback)hostActivity;
        }

        getDialog().setOnKeyListener(new BackKeyListener(this, 1));

        // Slots 0 to 3, the child fragment manager and the frame from the binding make up the
        // pager configuration; using getChildFragmentManager keeps the pages inside this sheet's
        // own fragment scope.
        ItemHolder tabConfig = new ItemHolder(new int[]{0, 1, 2, 3});
        tabConfig.secondary = getChildFragmentManager();
        tabConfig.tertiary = (FrameLayout) grandSettingsBinding.secondaryLayout;
        tabPager = new TaggedHolder(tabConfig);
        // The general page is placed in slot 0 as the first page shown.
        tabPager.pushOrShow(new GeneralSettingFragment(), 0);

        ((LinearLayout) grandSettingsBinding.overlayLayout).setOnClickListener(new GrandSettingsClickListener(this, 0));

        ((LinearLayout) grandSettingsBinding.labelText).setOnClickListener(new GrandSettingsClickListener(this, 1));

        ((LinearLayout) grandSettingsBinding.footerText).setOnClickListener(new GrandSettingsClickListener(this, 2));

        ((LinearLayout) grandSettingsBinding.summaryText).setOnClickListener(new GrandSettingsClickListener(this, 3));

        ((RelativeLayout) grandSettingsBinding.spacerView).setOnClickListener(new GrandSettingsClickListener(this, 4));

        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) found;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed before the binding is dropped, and adView is set to null so that
        // a later releaseAdView does not destroy it a second time.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        grandSettingsBinding = null;
    }

    /** HomeNavigator's dismissal: a child page closes the sheet. */
    @Override
    public void onDismissed() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hosts are only told about the settings that changed while the sheet was open.
        Gson gson = new Gson();
        // The Gson output of the snapshot and of a fresh read are compared as strings, so a change
        // in any serialised field makes them differ.
        String before = gson.toJson(prayerTimeSettings);
        AppSharedPreferences appPreferences = new AppSharedPreferences(appContext, 0);
        String after = gson.toJson(appPreferences.getPrayerTimingsSettingsDetails());
        // Prayer hosts refresh when the prayer settings or the time format changed, and the Quran
        // host refreshes only when the date adjustment changed; onSettingsDismissed runs on every
        // dismiss whether or not anything changed.
        if (!before.equals(after) || savedDistanceFormat != appPreferences.getTimeFormat()) {
            prayerSettingsListener.onUpdate();
        }
        if (savedTimeFormat != appPreferences.getIslamicDateAdjustment()) {
            quranSettingsListener.onDataUpdated();
        }
        settingsChangeListener.onSettingsDismissed();
        // The page stack is emptied only after the hosts have been notified.
        tabPager.clearAll();
    }

    /**
     * Resets all four tab rows to a fully transparent background with #d9d9d9 icons and labels,
     * then highlights the chosen row with a #f5f5f5 background; an index outside 0 to 3 leaves
     * every row in the reset state.
     */
    public void selectTab(int tab) {
        selectedTab = tab;
        RecyclerViewUtils.applyBackgroundColor("#00ffffff", (LinearLayout) grandSettingsBinding.overlayLayout);
        ((ImageView) grandSettingsBinding.iconImage).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);
        grandSettingsBinding.titleText.setTextColor(Color.parseColor("#d9d9d9"));
        RecyclerViewUtils.applyBackgroundColor("#00ffffff", (LinearLayout) grandSettingsBinding.labelText);
        ((ImageView) grandSettingsBinding.arrowImage).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);
        grandSettingsBinding.valueText.setTextColor(Color.parseColor("#d9d9d9"));
        RecyclerViewUtils.applyBackgroundColor("#00ffffff", (LinearLayout) grandSettingsBinding.footerText);
        ((ImageView) grandSettingsBinding.badgeImage).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);
        grandSettingsBinding.subtitleText.setTextColor(Color.parseColor("#d9d9d9"));
        RecyclerViewUtils.applyBackgroundColor("#00ffffff", (LinearLayout) grandSettingsBinding.summaryText);
        ((ImageView) grandSettingsBinding.contentLayout).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);
        grandSettingsBinding.captionText.setTextColor(Color.parseColor("#d9d9d9"));
        // The highlight colour is #1c1c1e for tab 0, the current Quran theme's tick colour for tab
        // 1, prayer_timings_primary for tab 2 and #0d71eb for tab 3.
        if (tab == 0) {
            RecyclerViewUtils.applyBackgroundColor("#f5f5f5", (LinearLayout) grandSettingsBinding.overlayLayout);
            ((ImageView) grandSettingsBinding.iconImage).setColorFilter(Color.parseColor("#1c1c1e"), PorterDuff.Mode.SRC_IN);
            grandSettingsBinding.titleText.setTextColor(Color.parseColor("#1c1c1e"));
        } else if (tab == 1) {
            // The Quran tab is tinted with the colour of the current Quran theme.
            SharedPreferences preferences = appContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // When quran_settings is absent, a default SettingsModel is passed to
            // HomeUtils.putAsJson with this editor before the entry is read back.
            SettingsModel model = new SettingsModel();
            if (preferences.getString("quran_settings", null) == null)
                HomeUtils.putAsJson(model, editor, "quran_settings");
            SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), preferences.getString("quran_settings", null));

            // The resolved theme's settingsTintOptionsTick is given to Color.parseColor, which
            // throws IllegalArgumentException unless it is a colour string such as #RRGGBB.
            ThemeQuran theme = AudioFileUtils.resolveTheme(appContext, settingsModel.getTheme());

            RecyclerViewUtils.applyBackgroundColor("#f5f5f5", (LinearLayout) grandSettingsBinding.labelText);
            ((ImageView) grandSettingsBinding.arrowImage).setColorFilter(Color.parseColor(theme.settingsTintOptionsTick), PorterDuff.Mode.SRC_IN);
            grandSettingsBinding.valueText.setTextColor(Color.parseColor(theme.settingsTintOptionsTick));
        } else if (tab == 2) {
            RecyclerViewUtils.applyBackgroundColor("#f5f5f5", (LinearLayout) grandSettingsBinding.footerText);
            ((ImageView) grandSettingsBinding.badgeImage).setColorFilter(appContext.getColor(R.color.prayer_timings_primary), PorterDuff.Mode.SRC_IN);
            grandSettingsBinding.subtitleText.setTextColor(appContext.getColor(R.color.prayer_timings_primary));
        } else if (tab == 3) {
            RecyclerViewUtils.applyBackgroundColor("#f5f5f5", (LinearLayout) grandSettingsBinding.summaryText);
            ((ImageView) grandSettingsBinding.contentLayout).setColorFilter(Color.parseColor("#0d71eb"), PorterDuff.Mode.SRC_IN);
            grandSettingsBinding.captionText.setTextColor(Color.parseColor("#0d71eb"));
        }
    }


    /**
     * Passes the child page's flag unchanged to the host's onSettingChanged.
     */
    @Override
    public void onValueChanged(boolean isChanged) {
        settingsChangeListener.onSettingChanged(isChanged);

    }


    /**
     * Removes the banner first, then lets the visible page react: the theme page reloads its
     * themes, the reciter list dismisses its sheet, and any other page is left alone.
     */
    @Override
    public void onResult() {
        releaseAdView();
        Fragment activeFragment = tabPager.getVisibleFragment();

        if (activeFragment instanceof QuranThemeFragment) {
            ((QuranThemeFragment) activeFragment).refreshThemes();
        } else if (activeFragment instanceof ReciterListFragment) {
            ((ReciterListFragment) activeFragment).dismissSheet();
        }
    }

    @Override
    public void showPage(int index) {
        tabPager.popTop( index);
    }

    @Override
    public void replaceFragment(Fragment content, int index) {
        tabPager.pushFragment(content, index);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Premium is checked on every resume, so gaining premium while the sheet is open removes
        // the banner the next time the sheet resumes; loadBanner receives the current AdView, and
        // its result replaces it.
        if (!((MyApplication) hostActivity.getApplication()).hasPremium())
            adView = MyApplication.loadBanner(hostActivity, (LinearLayout) grandSettingsBinding.primaryLayout, adView);
        else
            releaseAdView();
    }

    /**
     * Destroys any banner and hides its container with INVISIBLE, which keeps the container's
     * space in the layout; it reads grandSettingsBinding, so it must run while the view exists.
     */
    public void releaseAdView() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((LinearLayout) grandSettingsBinding.primaryLayout).setVisibility(View.INVISIBLE);
    }
}
