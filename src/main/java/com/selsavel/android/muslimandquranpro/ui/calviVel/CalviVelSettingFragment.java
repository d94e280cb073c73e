/*
 * Shows the prayer-log settings screen and fills its summary texts from a Gson JSON object stored
 * under "prayer_log_settings" in the "Muslim&QuranProData" preferences. onAttach must run first,
 * because onCreateView and notifyDone both read preferences through the cached context.
 * onCreateView builds the binding, attaches the click listeners and writes three summaries: the
 * reminder time, the individual prayer reminders and the default log entry. notifyDone rereads the
 * stored settings but only rewrites the reminder-time text, so the other two summaries stay as
 * onCreateView left them.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.SharedViewBinding;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.ActionCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.calvivel.ui.SettingsClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.bridge.ViewFinder;

import app.prayer.model.ReminderSettings;

public class CalviVelSettingFragment extends Fragment implements ActionCallback {
    public SharedViewBinding binding;
    public HomeNavigator callback;
    public Context context;
    public FragmentActivity activity;

    /**
     * Display labels that are index-aligned with entryValues; the label at position k describes
     * the stored code at entryValues position k.
     */
    public final ArrayList<String> entryLabels = new ArrayList<>(Arrays.asList(
            "Prayer in Congregation (Jama\u2019ah)",
            "Prayer Alone",
            "Prayed Late(Qaza)",
            "Missed",
            "Missed due to menstrual cycle",
            "Unknown / Unlogged"));
    /**
     * Stored default-entry codes in label order; codes 5 and 4 come in that order, so the label at
     * index 4 pairs with code 5 and the last label pairs with code 4.
     */
    public final ArrayList<Integer> entryValues = new ArrayList<>(Arrays.asList(
            0, // "Prayer in Congregation (Jama’ah)",
            1, // "Prayer Alone",
            2, // "Prayed Late(Qaza)",
            3, // "Missed",
            5, // "Missed due to menstrual cycle",
            4)); // "Unknown / Unlogged"

    @Override
    public void onAttach(@NonNull Context context) {
        // The fragment keeps the attaching context and activity here because onCreateView, which
        // runs after onAttach, uses both to read preferences and to pick the navigation callback.
        super.onAttach(context);

        this.context = context;
        this.activity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the fragment manager adds the view itself; the root is later
        // cast to RelativeLayout, so the layout's root must be one.
        View rootView = inflater.inflate(R.layout.fragment_prayer_log_settings, container, false);

        // Look up the required views; the first missing one fails the inflation
        ImageButton closeButton = (ImageButton) ViewFinder.findView(R.id.close, rootView);
        if (closeButton == null) throw missingViewException(rootView, R.id.close);
        TextView defaultPrayerText = (TextView) ViewFinder.findView(R.id.default_prayer, rootView);
        if (defaultPrayerText == null) throw missingViewException(rootView, R.id.default_prayer);
        TextView individualPrayerText = (TextView) ViewFinder.findView(R.id.individual_prayer, rootView);
        if (individualPrayerText == null) throw missingViewException(rootView, R.id.individual_prayer);
        RelativeLayout defaultLayout = (RelativeLayout) ViewFinder.findView(R.id.layoutDefault, rootView);
        if (defaultLayout == null) throw missingViewException(rootView, R.id.layoutDefault);
        RelativeLayout individualLayout = (RelativeLayout) ViewFinder.findView(R.id.layoutIndividual, rootView);
        if (individualLayout == null) throw missingViewException(rootView, R.id.layoutIndividual);
        RelativeLayout remindLayout = (RelativeLayout) ViewFinder.findView(R.id.layout_remind, rootView);
        if (remindLayout == null) throw missingViewException(rootView, R.id.layout_remind);
        TextView remindPrayerText = (TextView) ViewFinder.findView(R.id.remind_prayer, rootView);
        if (remindPrayerText == null) throw missingViewException(rootView, R.id.remind_prayer);
        // These title, toolbar-row and divider lookups only confirm that the views exist; the
        // title and toolbar views are not kept.
        if ((TextView) ViewFinder.findView(R.id.title, rootView) == null)
            throw missingViewException(rootView, R.id.title);
        if ((TextView) ViewFinder.findView(R.id.title1, rootView) == null)
            throw missingViewException(rootView, R.id.title1);
        if ((TextView) ViewFinder.findView(R.id.title2, rootView) == null)
            throw missingViewException(rootView, R.id.title2);
        if ((TextView) ViewFinder.findView(R.id.title3, rootView) == null)
            throw missingViewException(rootView, R.id.title3);
        if ((RelativeLayout) ViewFinder.findView(R.id.toobar, rootView) == null)
            throw missingViewException(rootView, R.id.toobar);
        View divider = ViewFinder.findView(R.id.view, rootView);
        if (divider == null) throw missingViewException(rootView, R.id.view);

        // The binding must exist before the listener and setText calls below, which reach the
        // views only through its fields.
        this.binding = new SharedViewBinding((RelativeLayout) rootView, closeButton, defaultPrayerText, individualPrayerText,
                defaultLayout, individualLayout, remindLayout, remindPrayerText, divider);

        // A nested fragment reports to its parent and a top-level one to its activity; whichever
        // host is used must implement HomeNavigator or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            callback = (HomeNavigator) getParentFragment();
        } else {
            callback = (HomeNavigator) activity;
        }

        ((ImageButton) binding.a).setOnClickListener(new SettingsClickListener(this, 0));

        ((RelativeLayout) binding.f).setOnClickListener(new SettingsClickListener(this, 1));

        ((RelativeLayout) binding.e).setOnClickListener(new SettingsClickListener(this, 2));

        ((RelativeLayout) binding.d).setOnClickListener(new SettingsClickListener(this, 3));


        // This is the same private preferences file that QiblaThemeActivity reads for
        // "selectedCompass".
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ReminderSettings initialSettings = new ReminderSettings();

        // If the "prayer_log_settings" key doesn't exist in SharedPreferences, save initialSettings
        if (sharedPreferences.getString("prayer_log_settings", null) == null) {
            Gson gson = new Gson();
            String initialSettingsJson = gson.toJson(initialSettings);
            editor.putString("prayer_log_settings", initialSettingsJson);
            editor.apply();
        }

        // The stored JSON string is passed, together with the class and a Gson instance, to c_2.l,
        // and the result is cast back to ReminderSettings.
        ReminderSettings settings = (ReminderSettings) c_2.l(
                ReminderSettings.class,
                new Gson(),
                sharedPreferences.getString("prayer_log_settings", null));

        if (settings.isRemindMe()) {
            int timeFormat = sharedPreferences.getInt("time_format", 0);
            // A "time_format" of 0, which is also the default when the key is missing, gives the
            // 12-hour pattern: 5 and 7 format as "05:07 AM". Any other value gives 24-hour
            // "05:07". Locale.US fixes the AM/PM text and digits.
            SimpleDateFormat localTime = (timeFormat == 0) ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);

            Calendar calendar = Calendar.getInstance();
            // clear() resets every field to the epoch in the default time zone and sets AM_PM to
            // AM, so only the fields set below carry the reminder time.
            calendar.clear();

            // HOUR is the 12-hour field. With AM_PM left at AM, a lenient Calendar turns a stored
            // value of 17 into 17:00, so hours from 0 to 23 come out correct.
            calendar.set(Calendar.HOUR, settings.getRemindMeHour());
            calendar.set(Calendar.MINUTE, settings.getRemindMeMinute());
            calendar.set(Calendar.SECOND, 0);

            String formattedTime = localTime.format(calendar.getTimeInMillis());
            ((TextView) binding.g).setText(formattedTime);
        } else {
            ((TextView) binding.g).setText(getString(R.string.never));
        }

        // The list is read by index 0 to 4 in the order Fajr, Dhuhr, Asr, Maghrib, Isha, so it
        // must hold at least five entries.
        List<Boolean> individualReminders = settings.getIndividualReminders();

        // Only the first enabled prayer is named, and count tallies every enabled one, including
        // that first prayer.
        int count = 0;
        StringBuilder reminderText = new StringBuilder();

        if (individualReminders.get(0)) {
            reminderText.append("Fajr");
            count++;
        }
        if (individualReminders.get(1)) {
            if (count == 0) reminderText.append("Dhuhr");
            count++;
        }
        if (individualReminders.get(2)) {
            if (count == 0) reminderText.append("Asr");
            count++;
        }
        if (individualReminders.get(3)) {
            if (count == 0) reminderText.append("Maghrib");
            count++;
        }
        if (individualReminders.get(4)) {
            if (count == 0) reminderText.append("Isha");
            count++;
        }

        // Dhuhr and Isha enabled gives count 2 and the text "Dhuhr, 1+". Only Asr gives "Asr", and
        // nothing enabled gives the "none" string.
        if (count == 0) ((TextView) binding.c).setText(getString(R.string.none));
        else if (count == 1) ((TextView) binding.c).setText(reminderText.toString());
        else ((TextView) binding.c).setText(reminderText.append(", " + (count - 1) + "+").toString());

        // The stored default entry must be one of the entryValues codes. For example, code 5 is
        // found at index 4 and shows "Missed due to menstrual cycle".
        int index = entryValues.indexOf(settings.getDefaultEntry());


        ((TextView) binding.b).setText(entryLabels.get(index));

        return rootView;
    }

    /**
     * Builds, but does not throw, the exception for a missing view, so the callers can write
     * "throw missingViewException(...)". The message carries the resource name of the ID.
     */
    private static NullPointerException missingViewException(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void notifyDone() {
        // Runs as the ActionCallback after an action completes. It repeats the seed-and-read steps
        // from onCreateView so it works even on a first run, then refreshes only the reminder-time
        // summary.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ReminderSettings initialSettings = new ReminderSettings();

        // If the "prayer_log_settings" key doesn't exist in SharedPreferences, save initialSettings
        if (sharedPreferences.getString("prayer_log_settings", null) == null) {
            Gson gson = new Gson();
            String initialSettingsJson = gson.toJson(initialSettings);
            editor.putString("prayer_log_settings", initialSettingsJson);
            editor.apply();
        }

        ReminderSettings settings = (ReminderSettings) c_2.l(
                ReminderSettings.class,
                new Gson(),
                sharedPreferences.getString("prayer_log_settings", null));

        if (settings.isRemindMe()) {
            int timeFormat = sharedPreferences.getInt("time_format", 0);
            SimpleDateFormat localTime = (timeFormat == 0) ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);

            Calendar calendar = Calendar.getInstance();
            calendar.clear();

            calendar.set(Calendar.HOUR, settings.getRemindMeHour());
            calendar.set(Calendar.MINUTE, settings.getRemindMeMinute());
            calendar.set(Calendar.SECOND, 0);

            String formattedTime = localTime.format(calendar.getTimeInMillis());
            ((TextView) binding.g).setText(formattedTime);
        } else {
            ((TextView) binding.g).setText(getString(R.string.never));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed releases the view tree; notifyDone
        // reads binding, so it relies on the view still existing.
        binding = null;
    }
}
