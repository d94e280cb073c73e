/*
 * Bottom-sheet dialog that hosts a stack of prayer settings pages in its own container. It
 * implements HomeNavigator, so nested pages route navigation and close requests through it, and it
 * forwards BooleanCallback toggles to the activity. On opening it makes sure a settings JSON
 * exists in SharedPreferences and keeps the stored settings as a snapshot. On dismissal it
 * serialises that snapshot and compares it with the stored JSON. The host's onUpdate runs only
 * when the two differ, and then the page stack is cleared.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.TaggedHolder;
import app.quran.ui.ItemHolder;
import app.recordings.SheetShowListener;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import prayer.CalviVelDao;

public class PrayerSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator, BooleanCallback {
    public CalviVelDao binding;
    public TaggedHolder myFragmentNavigation;
    public PrayerTimeSettingsModel prayerTimeSettingsModel;
    public PrayerActionListener prayerActionListener;
    public EmptyPrayerMarker prayerAlarmListener;

    public Context context;
    public FragmentActivity activity;

    @Override
    public void onValueChanged(boolean b) {
        // The host stored as prayerAlarmListener must be a PrayerTimingsActivity, otherwise this
        // cast throws ClassCastException.
        PrayerTimingsActivity prayerTimingsActivity = (PrayerTimingsActivity) prayerAlarmListener;
        prayerTimingsActivity.handleToggle(b);
    }

    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    @Override
    public void showPage(int page) {
        // showPage and replaceFragment let nested pages that look up a HomeNavigator parent move
        // between pages through myFragmentNavigation.
        myFragmentNavigation.popTop(page);
    }

    @Override
    public void replaceFragment(Fragment fragment, int addToBackStack) {
        myFragmentNavigation.pushFragment(fragment, addToBackStack);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CalviVelDao.inflate(inflater, container);

        RelativeLayout view = binding.root;
        getDialog().setOnShowListener(new SheetShowListener(this, 27));
        int[] pl = {2};
        ItemHolder peristableLogger = new ItemHolder(pl);
        // The holder is given the child fragment manager and the sheet's container view, so pages
        // are placed inside this dialog.
        peristableLogger.secondary = getChildFragmentManager();
        peristableLogger.tertiary = binding.container;
        myFragmentNavigation = new TaggedHolder(peristableLogger);
        // PrayerTimingsSettingFragment is the first page, shown as soon as the view is created.
        myFragmentNavigation.pushOrShow(new PrayerTimingsSettingFragment(), 2);
        getDialog().setOnKeyListener(new BackKeyListener(this, 4));
        // Both listeners come from the parent fragment when nested, else from the activity; the
        // host must implement PrayerActionListener and EmptyPrayerMarker or these casts fail.
        if (getParentFragment() != null) {
            prayerActionListener = (PrayerActionListener) getParentFragment();
        } else {
            prayerActionListener = (PrayerActionListener) activity;
        }

        if (getParentFragment() != null) {
            prayerAlarmListener = (EmptyPrayerMarker) getParentFragment();
        } else {
            prayerAlarmListener = (EmptyPrayerMarker) activity;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Seeds a default settings JSON on first use. apply() updates the in-memory preferences at
        // once, so the read just below finds the value.
        if (sharedPreferences.getString("prayer_timings_settings_details", null) == null) {
            PrayerTimeSettingsModel prayerTimeSettingsModel = new PrayerTimeSettingsModel();
            Gson gson = new Gson();
            String json = gson.toJson(prayerTimeSettingsModel);
            editor.putString("prayer_timings_settings_details", json);
            editor.apply();
        }
        // Snapshot of the stored settings at open time, compared again with the stored copy in
        // onDismiss.
        prayerTimeSettingsModel = (PrayerTimeSettingsModel) c_2.l(PrayerTimeSettingsModel.class, new Gson(), sharedPreferences.getString("prayer_timings_settings_details", null));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Gson gson = new Gson();
        // The snapshot is serialised before the stored copy is read, and the two Gson strings are
        // compared; for example, if nothing was saved while the sheet was open, the strings match
        // and onUpdate is not called.
        String currentJson = gson.toJson(prayerTimeSettingsModel);
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same seeding as in onCreateView, so the read below has a value even if the key was
        // removed while the sheet was open.
        if (sharedPreferences.getString("prayer_timings_settings_details", null) == null) {
            PrayerTimeSettingsModel prayerTimeSettingsModel = new PrayerTimeSettingsModel();
            Gson gson2 = new Gson();
            String json = gson2.toJson(prayerTimeSettingsModel);
            editor.putString("prayer_timings_settings_details", json);
            editor.apply();
        }
        PrayerTimeSettingsModel prayerTimeSettingsModel2 = (PrayerTimeSettingsModel) c_2.l(PrayerTimeSettingsModel.class, new Gson(), sharedPreferences.getString("prayer_timings_settings_details", null));
        if (!currentJson.equals(gson.toJson(prayerTimeSettingsModel2))) {
            prayerActionListener.onUpdate();
        }
        // The page stack is cleared only after the comparison and the possible onUpdate call.
        myFragmentNavigation.clearAll();
    }
}
