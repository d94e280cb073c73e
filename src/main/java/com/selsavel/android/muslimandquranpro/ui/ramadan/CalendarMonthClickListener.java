/*
 * Handles clicks on the fasting-tracker month screen; the action code fixed at construction picks
 * the behaviour. The actions are going back, opening, closing or saving the note editor, deleting
 * a note, opening stats for the shown month, paging months, and marking a day with fasting status
 * 1 or 2. Every branch reads and writes shared state on the activity, mainly selectedEntry,
 * dayEntry, islamicCalendar, selectedPosition and the bottom sheet. Stored entry dates are the
 * selected Islamic date converted to Gregorian and shifted back by the saved
 * islamic_date_adjustment. The future-date check instead shifts today forward by that same amount.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.calendar.IntPair;
import app.data.query.UpdateFastingNotes;
import app.data.query.FastingAndEventQuery;
import app.fasting.FastingEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import keyboard.KeyboardUtils;
import recycler.RecyclerViewUtils;

public final class CalendarMonthClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 9 have their own case, and any other value falls
     * to the default save branch.
     */
    private final int action;
    private final FastingTrackerCalendarMonthActivity activity;

    public CalendarMonthClickListener(FastingTrackerCalendarMonthActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                activity.showNoteEditor();

                // Precondition: selectedEntry is non-null here. Its fields are copied into a fresh
                // dayEntry for the editor, and selectedEntry is then nulled; the save branch later
                // rebuilds selectedEntry from dayEntry.
                activity.dayEntry = new FastingEntry();
                activity.dayEntry.setId(activity.selectedEntry.getId());
                activity.dayEntry.setFastingStatus(activity.selectedEntry.getFastingStatus());
                activity.dayEntry.setDate(activity.selectedEntry.getDate());
                activity.dayEntry.setNotes(activity.selectedEntry.getNotes());
                activity.dayEntry.setLastUpdated(activity.selectedEntry.getLastUpdated());
                activity.dayEntry.setSyncedWithCloud(activity.selectedEntry.isSyncedWithCloud());
                activity.selectedEntry = null;

                ((TextInputEditText) activity.binding.fifthWidget).setText(activity.dayEntry.getNotes());
                ((TextInputEditText) activity.binding.fifthWidget).setSelection(((TextInputEditText) activity.binding.fifthWidget).getText().length());

                // Expanding a collapsed sheet is enough; when the sheet is in any other state,
                // updateSheetOffset(1F) is called instead.
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    activity.updateSheetOffset(1F);
                }
                break;

            case 2:
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_delete, null);
                // Asks before deleting: the positive button runs CalendarDialogClickListener mode
                // 0, which clears the note, and the negative button only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme);
                builder.setView(dialogView);

                TextView textView = dialogView.findViewById(R.id.tv_message);
                textView.setText(activity.getString(R.string.delete_note));
                builder.setPositiveButton(R.string.delete, new CalendarDialogClickListener(activity, 0));
                builder.setNegativeButton(R.string.cancel, null);

                android.app.Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                dialog.show();
                break;

            case 3:
                Intent intent = new Intent(activity, FastingTrackerStatsActivity.class);


                // monthItems holds one pair per pager page: first is the Islamic year, and second
                // is the value passed straight to Calendar.MONTH.
                int islamicMonth = activity.monthItems.get(activity.selectedPosition).second;
                int islamicYear = activity.monthItems.get(activity.selectedPosition).first;


                // clear() drops the current time of day, so the month start is midnight on day 1
                // rather than today's clock time.
                Calendar startOfMonth = new IslamicCalendar();
                startOfMonth.clear();
                startOfMonth.set(Calendar.YEAR, islamicYear);
                startOfMonth.set(Calendar.MONTH, islamicMonth);
                startOfMonth.set(Calendar.DAY_OF_MONTH, 1);

                // Length of this Islamic month, 29 or 30 days; it is used below to build the
                // month's last day.
                int maxDay = startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

                java.util.Calendar from = java.util.Calendar.getInstance();
                from.clear();
                from.setTime(startOfMonth.getTime());

                SharedPreferences prefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                prefs.edit();
                // The saved adjustment is negated, so with a stored value of 1 both range ends
                // move one Gregorian day earlier; with 0 they stay as converted.
                int adjustment = -prefs.getInt("islamic_date_adjustment", 0);
                from.add(java.util.Calendar.DAY_OF_MONTH, adjustment);
                // Both extras are epoch milliseconds; till is midnight at the start of the month's
                // last day, not the end of that day.
                intent.putExtra("from", from.getTimeInMillis());

                Calendar endOfMonth = new IslamicCalendar();
                endOfMonth.clear();
                endOfMonth.set(Calendar.YEAR, islamicYear);
                endOfMonth.set(Calendar.MONTH, islamicMonth);
                endOfMonth.set(Calendar.DAY_OF_MONTH, maxDay);

                java.util.Calendar till = java.util.Calendar.getInstance();
                till.clear();
                till.setTime(endOfMonth.getTime());
                till.add(java.util.Calendar.DAY_OF_MONTH, adjustment);

                intent.putExtra("till", till.getTimeInMillis());
                activity.startActivity(intent);
                break;

            // ViewPager clamps the requested index, so paging back from the first page or forward
            // from the last leaves the page unchanged.
            case 4:
                ((ViewPager) activity.binding.trailingView).setCurrentItem(((ViewPager) activity.binding.trailingView).getCurrentItem() - 1, true);
                break;

            case 5:
                ((ViewPager) activity.binding.trailingView).setCurrentItem(((ViewPager) activity.binding.trailingView).getCurrentItem() + 1, true);
                break;

            case 6:
                // Today plus the saved adjustment. before() is strict, so the sheet opens only
                // when the selected moment is earlier than this adjusted now; otherwise a notice
                // is shown.
                Calendar calendar = new IslamicCalendar();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                int dateAdjustment = sharedPreferences.getInt("islamic_date_adjustment", 0);
                calendar.add(Calendar.DATE, dateAdjustment);
                if (activity.islamicCalendar.before(calendar)) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    LayoutInflater inflater2 = LayoutInflater.from(activity);
                    View dialogView2 = inflater2.inflate(R.layout.dialog_cancel, null);
                    TextView textView0 = dialogView2.findViewById(R.id.tv_heading);
                    TextView textView1 = dialogView2.findViewById(R.id.tv_message);
                    textView1.setVisibility(View.GONE);
                    textView0.setText(activity.getString(R.string.you_cannot_track_future_dates));

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme);

                    alertDialogBuilder.setView(dialogView2);

                    // The single OK button closes the notice; setCancelable(false) below stops
                    // back presses and outside touches from closing it.
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new RamadanDialogClickListener(0));

                    android.app.Dialog dialog2 = alertDialogBuilder.create();
                    dialog2.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                break;

            case 7:
                // Marks the selected day with fasting status 2, behind the same future-date check
                // as case 6; case 8 mirrors this for status 1.
                Calendar calendar1 = new IslamicCalendar();
                SharedPreferences sharedPreferences2 = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                sharedPreferences2.edit();
                int dateAdjustment2 = sharedPreferences2.getInt("islamic_date_adjustment", 0);
                calendar1.add(Calendar.DATE, dateAdjustment2);

                if (activity.islamicCalendar.before(calendar1)) {
                    // With no entry for the day, a new one is inserted. Its date is the selected
                    // Islamic date converted to Gregorian, minus the adjustment, the inverse of
                    // the shift applied to today. With an adjustment of 2, it is stored two days
                    // earlier. The intValue() of insertEntry's result becomes the id.
                    if (activity.selectedEntry == null) {
                        FastingEntry entry = new FastingEntry();
                        entry.setFastingStatus(2);

                        java.util.Calendar calendar2 = java.util.Calendar.getInstance();
                        calendar2.clear();
                        calendar2.setTime(activity.islamicCalendar.getTime());
                        SharedPreferences sharedPreferences3 = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                        sharedPreferences3.edit();
                        int dateAdjustment3 = sharedPreferences3.getInt("islamic_date_adjustment", 0);
                        calendar2.add(java.util.Calendar.DATE, -dateAdjustment3);

                        entry.setDate(calendar2.getTime());
                        entry.setId(activity.viewModel.insertEntry(entry).intValue());

                        // The new entry becomes selectedEntry, and the pager page tagged
                        // selectedPosition reloads its month so the cell shows the new status.
                        activity.selectedEntry = entry;
                        ((CalendarControl) ((ViewPager) activity.binding.trailingView).findViewWithTag(activity.selectedPosition)).loadMonth(activity.islamicCalendar.get(Calendar.YEAR), activity.islamicCalendar.get(Calendar.MONTH), false);
                    } else if (activity.selectedEntry.getFastingStatus() != 2) {
                        // An existing entry is written only when its status differs; tapping the
                        // status it already has skips the database but still reapplies the colours
                        // below.
                        activity.selectedEntry.setFastingStatus(2);
                        // FastingAndEventQuery gets the new status and the entry id; the call
                        // blocks until its transaction completes.
                        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) activity.viewModel.repository.dao.target, false, true,
                                new FastingAndEventQuery(2, activity.selectedEntry.getId(), 0));
                        ((CalendarControl) ((ViewPager) activity.binding.trailingView).findViewWithTag(activity.selectedPosition)).loadMonth(activity.islamicCalendar.get(Calendar.YEAR), activity.islamicCalendar.get(Calendar.MONTH), false);
                    }


                    // These tints match the adapter's statusColors: status 2 gives firstSection
                    // and leadingView the second status tint, while thirdSection and middleView
                    // take the neutral values.
                    RecyclerViewUtils.tintBackground((ConstraintLayout) activity.binding.firstSection, "#f8caca");


                    RecyclerViewUtils.tintBackground((ConstraintLayout) activity.binding.thirdSection, "#f7f7f7");


                    ((ImageView) activity.binding.leadingView).setColorFilter(Color.parseColor("#b17070"), PorterDuff.Mode.SRC_IN);


                    ((ImageView) activity.binding.middleView).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);

                    com.bumptech.glide.f_2.d0(activity);

                } else {
                    LayoutInflater inflater3 = LayoutInflater.from(activity);
                    View dialogView3 = inflater3.inflate(R.layout.dialog_cancel, null);
                    TextView textView00 = dialogView3.findViewById(R.id.tv_heading);
                    TextView textView11 = dialogView3.findViewById(R.id.tv_message);
                    textView11.setVisibility(View.GONE);
                    textView00.setText(activity.getString(R.string.you_cannot_track_future_dates));

                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme);

                    alertDialogBuilder2.setView(dialogView3);

                    alertDialogBuilder2.setPositiveButton(activity.getString(R.string.ok), new RamadanDialogClickListener(0));

                    android.app.Dialog dialog3 = alertDialogBuilder2.create();
                    dialog3.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                    dialog3.setCancelable(false);
                    dialog3.show();
                }

                break;

            case 8:
                Calendar calendar2 = new IslamicCalendar();
                SharedPreferences prefs2 = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                prefs2.edit();
                int adjustment2 = prefs2.getInt("islamic_date_adjustment", 0);
                calendar2.add(Calendar.DATE, adjustment2);

                if (activity.islamicCalendar.before(calendar2)) {
                    if (activity.selectedEntry == null) {
                        FastingEntry entry2 = new FastingEntry();
                        // Same flow as case 7 with status 1, which the adapter draws with
                        // statusColors[0].
                        entry2.setFastingStatus(1);

                        java.util.Calendar calendar2_ = java.util.Calendar.getInstance();
                        calendar2_.clear();
                        calendar2_.setTime(activity.islamicCalendar.getTime());
                        SharedPreferences prefs22 = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                        prefs22.edit();
                        int adjustment22 = prefs22.getInt("islamic_date_adjustment", 0);
                        calendar2_.add(java.util.Calendar.DATE, -adjustment22);

                        entry2.setDate(calendar2_.getTime());
                        entry2.setId(activity.viewModel.insertEntry(entry2).intValue());

                        activity.selectedEntry = entry2;
                        ((CalendarControl) ((ViewPager) activity.binding.trailingView).findViewWithTag(activity.selectedPosition)).loadMonth(activity.islamicCalendar.get(Calendar.YEAR), activity.islamicCalendar.get(Calendar.MONTH), false);
                    } else if (activity.selectedEntry.getFastingStatus() != 1) {

                        // Only a real change of status reaches the database; an unchanged status
                        // still reapplies the colours.
                        activity.selectedEntry.setFastingStatus(1);
                        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) activity.viewModel.repository.dao.target, false, true,
                                new FastingAndEventQuery(1, activity.selectedEntry.getId(), 0));
                        ((CalendarControl) ((ViewPager) activity.binding.trailingView).findViewWithTag(activity.selectedPosition)).loadMonth(activity.islamicCalendar.get(Calendar.YEAR), activity.islamicCalendar.get(Calendar.MONTH), false);
                    }


                    // Status 1 swaps the roles from case 7: firstSection and leadingView go
                    // neutral, while thirdSection and middleView take the first status tint.
                    RecyclerViewUtils.tintBackground((ConstraintLayout) activity.binding.firstSection, "#f7f7f7");


                    RecyclerViewUtils.tintBackground((ConstraintLayout) activity.binding.thirdSection, "#d6f8ca");


                    ((ImageView) activity.binding.leadingView).setColorFilter(Color.parseColor("#d9d9d9"), PorterDuff.Mode.SRC_IN);


                    ((ImageView) activity.binding.middleView).setColorFilter(Color.parseColor("#8dc37a"), PorterDuff.Mode.SRC_IN);
                    com.bumptech.glide.f_2.d0(activity);

                } else {
                    LayoutInflater inflater4 = LayoutInflater.from(activity);
                    View dialogView4 = inflater4.inflate(R.layout.dialog_cancel, null);
                    TextView textView000 = dialogView4.findViewById(R.id.tv_heading);
                    TextView textView111 = dialogView4.findViewById(R.id.tv_message);
                    textView111.setVisibility(View.GONE);
                    textView000.setText(activity.getString(R.string.you_cannot_track_future_dates));

                    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme);

                    alertDialogBuilder3.setView(dialogView4);

                    alertDialogBuilder3.setPositiveButton(activity.getString(R.string.ok), new RamadanDialogClickListener(0));

                    android.app.Dialog dialog4 = alertDialogBuilder3.create();
                    dialog4.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                    dialog4.setCancelable(false);
                    dialog4.show();
                }
                break;

            case 9:
                // Closing the editor. The baseline note comes from dayEntry when one is set, else
                // from a non-null selectedEntry note, else the empty string.
                String existingNotes = "";
                if (activity.dayEntry != null) {
                    existingNotes = activity.dayEntry.getNotes();
                } else if (activity.selectedEntry != null && activity.selectedEntry.getNotes() != null) {
                    existingNotes = activity.selectedEntry.getNotes();
                }

                // The trimmed draft is compared case-insensitively, so a draft reading "fasted "
                // against a saved "Fasted" counts as unchanged and closes without a prompt.
                String currentText = ((TextInputEditText) activity.binding.fifthWidget).getText().toString().trim();

                // Only a non-empty, changed draft prompts. An emptied field also collapses
                // straight away, and in neither case is the draft saved.
                if (!currentText.equalsIgnoreCase("") && !currentText.equalsIgnoreCase(existingNotes)) {
                    LayoutInflater alertDialogInflater = LayoutInflater.from(activity);
                    View alertDialogView = alertDialogInflater.inflate(R.layout.dialog_cancel, null);
                    TextView textView0 = alertDialogView.findViewById(R.id.tv_heading);
                    TextView textView1 = alertDialogView.findViewById(R.id.tv_message);
                    textView0.setText(activity.getString(R.string.are_you_sure));
                    textView1.setText(activity.getString(R.string.all_changes_will_be_lost));

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder.setView(alertDialogView);
                    // Confirming runs CalendarDialogClickListener mode 1, which only collapses the
                    // sheet, so the draft is discarded.
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new CalendarDialogClickListener(activity, 1));
                    alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), null);

                    android.app.Dialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                    alertDialog.show();
                } else {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;

            default:
                // Save branch for any other action code. It uses the same baseline rule as case 9
                // and writes nothing when the trimmed text is empty or matches the baseline.
                String previousNotes = "";
                if (activity.dayEntry != null) {
                    previousNotes = activity.dayEntry.getNotes();
                } else if (activity.selectedEntry != null && activity.selectedEntry.getNotes() != null) {
                    previousNotes = activity.selectedEntry.getNotes();
                }

                String newText = ((TextInputEditText) activity.binding.fifthWidget).getText().toString().trim();
                if (!newText.equalsIgnoreCase("") && !newText.equalsIgnoreCase(previousNotes)) {
                    java.util.Calendar nowTime = java.util.Calendar.getInstance();
                    // When dayEntry is set, selectedEntry is rebuilt as its copy, so the update
                    // below targets that entry's id; dayEntry itself is not cleared.
                    if (activity.dayEntry != null) {
                        activity.dayEntry.setNotes(newText);
                        activity.dayEntry.setLastUpdated(nowTime.getTime());
                        activity.selectedEntry = new FastingEntry();
                        activity.selectedEntry.setId(activity.dayEntry.getId());
                        activity.selectedEntry.setFastingStatus(activity.dayEntry.getFastingStatus());
                        activity.selectedEntry.setDate(activity.dayEntry.getDate());
                        activity.selectedEntry.setNotes(activity.dayEntry.getNotes());
                        activity.selectedEntry.setLastUpdated(activity.dayEntry.getLastUpdated());
                        activity.selectedEntry.setSyncedWithCloud(activity.dayEntry.isSyncedWithCloud());
                    }
                    // With an entry present, notes and timestamp are set in memory and written
                    // through UpdateFastingNotes in a blocking transaction.
                    if (activity.selectedEntry != null) {
                        activity.selectedEntry.setNotes(newText);
                        activity.selectedEntry.setLastUpdated(nowTime.getTime());
                        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) activity.viewModel.repository.dao.target, false, true,
                                new UpdateFastingNotes(nowTime.getTime(), newText, activity.selectedEntry.getId()));
                    } else {
                        // No entry exists yet, so a new one is inserted with the adjusted
                        // Gregorian date, the note and the timestamp; no fasting status is set on
                        // it here.
                        FastingEntry newEntry = new FastingEntry();


                        java.util.Calendar savedDate = java.util.Calendar.getInstance();
                        savedDate.clear();
                        savedDate.setTime(activity.islamicCalendar.getTime());
                        SharedPreferences notePrefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                        notePrefs.edit();
                        int noteAdjustment = notePrefs.getInt("islamic_date_adjustment", 0);
                        savedDate.add(java.util.Calendar.DATE, -noteAdjustment);

                        newEntry.setDate(savedDate.getTime());
                        newEntry.setNotes(((TextInputEditText) activity.binding.fifthWidget).getText().toString().trim());
                        newEntry.setLastUpdated(nowTime.getTime());
                        newEntry.setId(activity.viewModel.insertEntry(newEntry).intValue());

                        activity.selectedEntry = newEntry;
                    }


                    // The keyboard is hidden and the summary shown only after a save took place.
                    KeyboardUtils.hideKeyboard((TextInputEditText) activity.binding.fifthWidget, activity, true);
                    activity.showNoteSummary();
                }
                // This runs whether or not anything was saved: the month grid is rebuilt from the
                // first day of the selected Islamic month.
                IslamicCalendar startCalendar = HomeUtils.newClearedIslamicCalendar();
                startCalendar.set(Calendar.YEAR, activity.islamicCalendar.get(Calendar.YEAR));
                startCalendar.set(Calendar.MONTH, activity.islamicCalendar.get(Calendar.MONTH));
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);


                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The % 7 leaves 1 to 6
                // alone and turns Saturday into 0, so a month starting on Tuesday passes 3.
                activity.loadMonthDays(startCalendar.get(Calendar.DAY_OF_WEEK) % 7, startCalendar);
                break;
        }
    }
}
