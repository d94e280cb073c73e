/*
 * Shows a bottom sheet that hosts prayer alarm setting pages in a child fragment stack, starting
 * with PrayerAlarmSettingFragment, and acts as the HomeNavigator those pages call. On open it
 * snapshots the alarm settings and reminder settings from preferences. On dismiss it compares each
 * snapshot's JSON with what is stored then, telling the host activity about alarm changes and
 * rescheduling reminder alarms through WorkManager when the reminder settings differ.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.core.TaggedHolder;
import app.prayer.model.ReminderSettings;
import app.quran.ui.ItemHolder;
import app.recordings.SheetShowListener;
import prayer.CalviVelDao;

import java.util.ArrayList;

public class PrayerAlarmBottomSheet extends BottomSheetDialogFragment implements  HomeNavigator{
    public CalviVelDao binding;
    public Context context;
    public FragmentActivity activity;
    public PrayerMarker host;
    public ArrayList prayerTimings;
    public ReminderSettings calviVelSettings;
    public TaggedHolder tabPager;

    /**
     * This relies on tabPager, which exists only after onCreateView has run.
     */
    // A page's close button closes the whole sheet
    @Override
    public final void onDismissed() {
        dismiss();
    }

    /**
     * Page switches are routed into the child stack created in onCreateView.
     */
    @Override
    public final void showPage(final int caseType) {
        tabPager.popTop(caseType);
    }

    @Override
    public final void replaceFragment(final Fragment fragment, final int caseType) {
        tabPager.pushFragment(fragment, caseType);
    }

    @Override
    public final void onAttach(final Context context){
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        binding = CalviVelDao.inflate(inflater, container);
        final RelativeLayout root = binding.rootView;

        getDialog().setOnShowListener(new SheetShowListener(26));
        getDialog().setOnKeyListener(new BackKeyListener(this, 3));
        AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
        // Snapshot of the alarm settings as they were when the sheet opened, compared again in
        // onDismiss.
        prayerTimings = preferences.getPrayerAlarmSettings();
        final SharedPreferences sp = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        final ReminderSettings calviVelSettingsObject = new ReminderSettings();

        // On first use, a default ReminderSettings is saved as JSON so the read below finds a
        // value; apply writes to disk later but updates the in-memory preferences at once, so the
        // next getString already returns it.
        if (sp.getString("prayer_log_settings", null) == null) {
            final Gson gson = new Gson();
            final String json = gson.toJson(calviVelSettingsObject);
            editor.putString("prayer_log_settings", json);
            editor.apply();
        }

        // This object is the opening snapshot of the reminder settings; onDismiss compares its
        // JSON with the settings stored at that time.
        calviVelSettings = (ReminderSettings) com.google.android.gms.internal.ads.c_2.l(ReminderSettings.class, new Gson(), sp.getString("prayer_log_settings", null));

        // The host is the parent fragment when the sheet is nested, otherwise the activity;
        // onDismiss casts it to PrayerTimingsActivity.
        if (getParentFragment() != null)
            host = (PrayerMarker) getParentFragment();
        else
            host = (PrayerMarker) activity;

        final Fragment fragment = new PrayerAlarmSettingFragment();
        // The first page receives the arguments given to this sheet.
        fragment.setArguments(getArguments());

        // Pages are added through the child fragment manager into the sheet's content frame.
        final ItemHolder holder = new ItemHolder(new int[] {2});
        holder.secondary = getChildFragmentManager();
        holder.tertiary = binding.contentFrame;
        tabPager = new TaggedHolder(holder);

        tabPager.pushOrShow(fragment, 2);

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        final Gson gson = new Gson();
        final String json = gson.toJson(prayerTimings);
        AppSharedPreferences preferences = new AppSharedPreferences(context, 0);

        // Settings are compared as JSON strings, so any change to a stored field, including a
        // reordering of list entries, counts as a change.
        if(!json.equals(gson.toJson(preferences.getPrayerAlarmSettings())))
            ((PrayerTimingsActivity) host).onPrayerAlarmSettingsChanged();


        if(!gson.toJson(calviVelSettings).equals(gson.toJson(preferences.getCalviVelSettings()))){
            final PrayerTimingsActivity timingsActivity = (PrayerTimingsActivity) host;
            // A unique work name with REPLACE means a still-pending run is cancelled in favour of
            // this one, so repeated dismissals leave only one queued job.
            WorkManagerImpl.getInstance(timingsActivity)
                    .enqueueUniqueWork("SetCalviVelIndividualAlarms", ExistingWorkPolicy.REPLACE,
                            new ItemHolder(SetCalviVelIndividualAlarmsWorker.class).build());
        }

        // The page stack is cleared last, after both comparisons, so the sheet's pages are
        // released once it is gone.
        tabPager.clearAll();
    }

}
