/*
 * Reacts to switch toggles on the prayer alarm settings screen, choosing what to do from the
 * action code fixed at construction. Codes 0 and 1 show or hide layouts in the fragment's binding.
 * They then change the entry for the currently shown prayer in the fragment's prayerAlarms list
 * and save that whole list as JSON under one shared-preferences key. Any other code instead
 * updates one flag in the stored reminder settings, at a list slot derived from the fragment's
 * prayer index.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import app.prayer.model.ReminderSettings;

import java.util.List;

public final class PrayerAlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 sets the alarm-enabled flag, 1 the pre-alarm flag,
     * and any other value an individual reminder flag.
     */
    public final int action;
    public final PrayerAlarmSettingFragment fragment;

    public PrayerAlarmCheckListener(PrayerAlarmSettingFragment prayerAlarmSettingFragment, int num) {
        this.action = num;
        this.fragment = prayerAlarmSettingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        PrayerAlarmSettingFragment prayerAlarmSettingFragment = this.fragment;
        switch (i) {
            case 0:
                SharedPreferences.Editor editorEdit = prayerAlarmSettingFragment.activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit();
                if (z) {
                    ((LinearLayout) prayerAlarmSettingFragment.binding.alarmLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) prayerAlarmSettingFragment.binding.alarmDetailsLayout).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) prayerAlarmSettingFragment.binding.alarmLayout).setVisibility(View.GONE);
                    ((LinearLayout) prayerAlarmSettingFragment.binding.alarmDetailsLayout).setVisibility(View.GONE);
                }
                // The in-memory entry is changed before serializing, so the JSON written next
                // already carries the new flag.
                prayerAlarmSettingFragment.prayerAlarms.get(prayerAlarmSettingFragment.prayerIndex).setAlarmEnabled(z);
                // The whole list is serialized each time, so the stored value replaces every
                // prayer's settings at once; apply() commits the edit in the background.
                editorEdit.putString("prayer_alarm_settings", new Gson().toJson(prayerAlarmSettingFragment.prayerAlarms));
                editorEdit.apply();
                Context contextRequireContext = prayerAlarmSettingFragment.requireContext();
                com.bumptech.glide.f_2.U(contextRequireContext);
                com.bumptech.glide.f_2.W(contextRequireContext);
                break;
            case 1:
                SharedPreferences.Editor editorEdit2 = prayerAlarmSettingFragment.activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit();
                if (z) {
                    ((LinearLayout) prayerAlarmSettingFragment.binding.preAlarmLayout).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) prayerAlarmSettingFragment.binding.preAlarmLayout).setVisibility(View.GONE);
                }
                prayerAlarmSettingFragment.prayerAlarms.get(prayerAlarmSettingFragment.prayerIndex).setPreAlarmEnabled(z);
                editorEdit2.putString("prayer_alarm_settings", new Gson().toJson(prayerAlarmSettingFragment.prayerAlarms));
                editorEdit2.apply();
                break;
            default:
                // Maps the prayer index to a reminder slot: index 1 goes to slot 0, and any other
                // index drops by two, so index 4 goes to slot 2.
                int i2 = prayerAlarmSettingFragment.prayerIndex;
                if (i2 == 1) {
                    i2 = 0;
                } else {
                    i2 -= 2;
                }
                AppSharedPreferences appSharedPreferences = new AppSharedPreferences(prayerAlarmSettingFragment.activity, 0);
                ReminderSettings calviVelSettings = appSharedPreferences.getCalviVelSettings();
                List<Boolean> individualReminders = calviVelSettings.getIndividualReminders();
                // The reminder list is changed in place and then written back through
                // setCalviVelSettings.
                individualReminders.set(i2, Boolean.valueOf(z));
                calviVelSettings.setIndividualReminders(individualReminders);
                appSharedPreferences.setCalviVelSettings(calviVelSettings);
                break;
        }
    }
}
