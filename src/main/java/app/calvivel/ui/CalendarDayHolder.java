/*
 * Row holder for the status choices of one prayer on the selected day of the month screen; a tap
 * writes the chosen status to the prayer log database and refreshes the screen. The tapped row's
 * status code comes from adapter.selectedValue. The host activity supplies the selected date,
 * prayer index, prayer time text and in-memory DayRecord list, and the prayer's time is merged
 * into the date to decide whether it has already passed. A past prayer updates its existing log or
 * inserts a new one, after which the month page, the grid, the detail list and the logged-prayer
 * count are redrawn; a future prayer only gets a dialog.
 */
package app.calvivel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.viewpager.widget.ViewPager;

import app.clicks.MixedContentAdapter;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDialogClickListener;
import androidx.core.content.ContextCompat;
import prayer.CalviVelDao;
import dao.PrayerLogUpdateBlock;
import androidx.appcompat.app.AlertDialog;
import app.prayer.model.Prayer;
import app.dispatch.ConnectionActionLambda;
import viewmodel.PrayerScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final TextView titleView;
    public final RelativeLayout contentLayout;
    public final ImageView checkedIcon;

    public CalendarDayHolder(MixedContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        this.contentLayout = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
        this.checkedIcon = (ImageView)view.findViewById(R.id.iv_checked);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // adapter.host must be the month activity; the cast fails for any other host.
        CalviVelCalendarMonthActivity activity1 = (CalviVelCalendarMonthActivity) adapter.host;
        int newStatus = (Integer) ((ArrayList) adapter.selectedValue).get(getAdapterPosition());
        // Tapping the status that is already selected does nothing, so no write or redraw happens.
        if (newStatus != activity1.selectedStatus) {
                Calendar check = Calendar.getInstance();
                // check starts as midnight of the selected date and gains an hour and minute only
                // if the time text parses.
                check.clear();
                check.set(Calendar.DAY_OF_MONTH, activity1.selectedDate.get(Calendar.DAY_OF_MONTH));
                check.set(Calendar.MONTH, activity1.selectedDate.get(Calendar.MONTH));
                check.set(Calendar.YEAR, activity1.selectedDate.get(Calendar.YEAR));
                String time = (String) activity1.prayerTimes.get(activity1.selectedPrayerIndex);

                SharedPreferences preferences = activity1.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                preferences.edit();
                int timeFormat = preferences.getInt("time_format", 0);

                // A stored time_format of 0 means times are shown as 12-hour text such as "05:30
                // PM"; any other value expects 24-hour text such as "17:30". Locale.US keeps the
                // AM/PM markers parseable whatever the device language.
                SimpleDateFormat inputFormat = (timeFormat == 0)
                        ? new SimpleDateFormat("hh:mm a", Locale.US)
                        : new SimpleDateFormat("HH:mm", Locale.US);
                try {
                    Calendar calendar = Calendar.getInstance();
                    // Only the parsed hour and minute are copied, so "05:30 PM" sets check to
                    // 17:30 on the selected day; on a ParseException check stays at midnight,
                    // which is already past for today and any earlier day.
                    Date date=inputFormat.parse(time);
                    calendar.setTime(date);
                    check.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    check.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar today = Calendar.getInstance();

                // A prayer time at or after the current moment counts as future and falls to the
                // dialog branch.
                if (check.before(today)) {
                    Calendar calendar = Calendar.getInstance();
                    // calendar is the date-only log day while check keeps the prayer time; both
                    // are stored.
                    calendar.clear();
                    calendar.set(Calendar.DAY_OF_MONTH, activity1.selectedDate.get(Calendar.DAY_OF_MONTH));
                    calendar.set(Calendar.MONTH, activity1.selectedDate.get(Calendar.MONTH));
                    calendar.set(Calendar.YEAR, activity1.selectedDate.get(Calendar.YEAR));


                    // DayRecord status 6 is the unlogged default, so any lower value means a log
                    // row already exists and its logId can be updated.
                    if (((DayRecord) activity1.prayerLogs.get(activity1.selectedPrayerIndex)).status < 6)
                    { //update the existing log
                        PrayerScheduler scheduler = activity1.viewModel;
                        Date logDate = calendar.getTime();
                        Date prayerTime = check.getTime();
                        Date loggedAt = today.getTime();
                        int logId = ((DayRecord) activity1.prayerLogs.get(activity1.selectedPrayerIndex)).logId;
                        // The write goes through DBUtil.performBlocking on the DAO's database and
                        // completes before any of the screen refresh below runs.
                        DBUtil.performBlocking(scheduler.repository.dao.database, false, true,
                                new PrayerLogUpdateBlock(logDate, prayerTime, newStatus, loggedAt, logId));
                    }
                    else {
                        //add a new log
                        int index = activity1.selectedPrayerIndex;
                        // The new Prayer takes the prayer index as its code, then the prayer name,
                        // log day, prayer time, chosen status and current time; the two true flags
                        // are passed as they stand.
                        Prayer calviVel = new Prayer(
                                index,
                                (String) activity1.prayerNames.get(index),
                                calendar.getTime(),
                                check.getTime(),
                                newStatus,
                                today.getTime(),
                                true,
                                true
                        );
                        CalviVelDao calviVelDao = activity1.viewModel.repository.dao;
                        DBUtil.performBlocking(calviVelDao.database, false, true, new ConnectionActionLambda(20, calviVelDao, calviVel));
                    }
                    com.bumptech.glide.f_2.S(activity1);
                    ((DayRecord) activity1.prayerLogs.get(activity1.selectedPrayerIndex)).status = newStatus;
                    ViewPager vp1 = activity1.binding.viewPagerCalendar;
                    // The visible month page is found by the tag initialMonthPage; the result is
                    // used without a null check, so that page must be in the ViewPager.
                    PrayerCalendarView calendar1 = (PrayerCalendarView) vp1.findViewWithTag(activity1.initialMonthPage);
                    calendar1.refreshMonth(activity1.selectedDate.get(Calendar.YEAR), activity1.selectedDate.get(Calendar.MONTH),false);
                    activity1.updateCalendarGrid(activity1.selectedDate.get(Calendar.YEAR), activity1.selectedDate.get(Calendar.MONTH),false);
                    // selectedStatus is set before notifyDataSetChanged so the detail rows bind
                    // with the new choice marked.
                    activity1.selectedStatus = newStatus;
                    activity1.prayerDetailAdapter.notifyDataSetChanged();
                    int count =  activity1.countLoggedPrayers(activity1.selectedDate.get(Calendar.DAY_OF_MONTH),activity1.selectedDate.get(Calendar.MONTH),activity1.selectedDate.get(Calendar.YEAR));
                    // Example: three logged prayers give the _prayers_logged text filled with 3,
                    // while a count of 0 or 5 uses its own fixed string.
                    if (count==0){
                        activity1.binding.tvCount.setText(activity1.getString(R.string.no_prayer_log));
                    } else if (count==5) {
                        activity1.binding.tvCount.setText(activity1.getString(R.string.all_prayer_logged));
                    }else {
                        activity1.binding.tvCount.setText(activity1.getString(R.string._prayers_logged,count));
                    }

                    com.bumptech.glide.f_2.R(activity1);
                }
                        else {

                        // Future prayer times cannot be logged; this reuses the cancel-dialog
                        // layout with its message hidden and only the heading shown.
                        View inflated22 = LayoutInflater.from(activity1).inflate(R.layout.dialog_cancel, null);
                        inflated22.findViewById(R.id.tv_message).setVisibility(View.GONE);
        ((TextView)inflated22.findViewById(R.id.tv_heading)).setText(activity1.getString(R.string.you_cannot_track_future_dates));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity1,R.style.DeleteAlertDialogTheme);
                        builder.setView(inflated22);
                        builder.setPositiveButton(activity1.getString(com.selsavel.android.muslimandquranpro.R.string.ok), new RamadanDialogClickListener(2));
                        Dialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity1, R.drawable.dialog_bg_12_corners));
                        // Not cancelable, so the dialog closes only through its OK button.
                        dialog.setCancelable(false);
                        dialog.show();
                }
                }
    }
}
