/*
 * Inflates three pickers: hours 0 to 23, minutes, and an AM/PM picker. It seeds them from the
 * stored daily verse or prayer-log reminder time, wires the hour and AM/PM changes to
 * TimePickerSyncListener and hands both buttons to ReminderClickListener with the arguments and
 * preferences. onAttach runs before onCreateView, so the context and listener are set by the time
 * the buttons exist. The sheet must be shown from a fragment that implements ActionCallback.
 */
package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import java.text.DateFormatSymbols

/**
 * Reminder time picker. With "isDailyVerse" it edits the daily verse time, else the prayer-log
 * reminder time; Save turns the reminder on at the picked time, Off turns it off, and either tells
 * the parent fragment (an ActionCallback) when the settings are written.
 */
class TimeBottomSheet : BottomSheetDialogFragment() {

    /** The sheet's pickers, which TimePickerSyncListener and ReminderClickListener read. */
    class Views(@JvmField val root: View, @JvmField val hourPicker: NumberPicker,
                @JvmField val minutePicker: NumberPicker, @JvmField val amPmPicker: NumberPicker)

    lateinit var binding: Views
    lateinit var appContext: Context
    lateinit var listener: ActionCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
        // The cast fails, and attaching throws, when there is no parent fragment or the parent
        // does not implement ActionCallback.
        listener = parentFragment as ActionCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sheet_time_picker, container, false)
        binding = Views(root, root.findViewById(R.id.hour_picker), root.findViewById(R.id.minute_picker),
            root.findViewById(R.id.am_pm_picker))
        val prefs = AppSharedPreferences(requireContext(), 0)
        // A missing argument bundle or key counts as false, so by default the sheet edits the
        // prayer-log reminder.
        val dailyVerse = arguments?.getBoolean("isDailyVerse") == true
        val hour: Int
        val minute: Int
        if (dailyVerse) {
            val settings = prefs.getQuranSettings()
            hour = settings.getDailyVerseHour(); minute = settings.getDailyVerseMinute()
        } else {
            val settings = prefs.getCalviVelSettings()
            hour = settings.getRemindMeHour(); minute = settings.getRemindMeMinute()
        }
        // The hour picker runs 0..23, so the stored hour is shown as is. The AM/PM picker only
        // mirrors it: hour 14 selects index 1 (PM) and hour 9 selects index 0 (AM).
        binding.hourPicker.minValue = 0; binding.hourPicker.maxValue = 23; binding.hourPicker.value = hour
        binding.minutePicker.minValue = 0; binding.minutePicker.maxValue = 59; binding.minutePicker.value = minute
        binding.amPmPicker.minValue = 0; binding.amPmPicker.maxValue = 1
        // Labels come from the default locale's AM/PM strings, in that order, so index 0 is AM and
        // 1 is PM.
        binding.amPmPicker.displayedValues = DateFormatSymbols.getInstance().amPmStrings
        binding.amPmPicker.value = if (hour >= 12) 1 else 0
        // The one listener class serves both pickers, told apart by kind 0 for hour and 1 for
        // AM/PM.
        binding.hourPicker.setOnValueChangedListener(TimePickerSyncListener(this, 0))
        binding.amPmPicker.setOnValueChangedListener(TimePickerSyncListener(this, 1))
        // Kind 0 is Save and kind 1 is Turn off. Both receive the same arguments and preferences
        // object.
        root.findViewById<View>(R.id.save).setOnClickListener(ReminderClickListener(this, arguments, prefs, 0))
        root.findViewById<View>(R.id.turn_off).setOnClickListener(ReminderClickListener(this, arguments, prefs, 1))
        return root
    }
}
