/*
 * Shows the daily prayer-times screen. It works out which prayer period the present moment falls
 * in and uses it to fill a day pager, the labels for the current and next prayer, a ring of prayer
 * angles with a countdown, and a sky image for the period. onCreate builds the view binding and
 * the listeners. onResume then runs refreshPrayerTimes, which does the real work and runs again
 * after the automatic-location toggle and onUpdate. refreshPrayerTimes reads the stored settings
 * and city, computes the times for yesterday, today and tomorrow, and ends by queueing the alarm
 * workers. The fields selectedDate, minDate, maxDate and dayOffsets are shared by the refresh, the
 * date header and date-picker navigation.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.work.ExistingWorkPolicy;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.ContentCallbacks;
import com.selsavel.android.muslimandquranpro.CustomViewPager;
import com.selsavel.android.muslimandquranpro.DateChangeListener;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.NetworkViewModel;
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker;
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import app.ui.binding.PrayerTimingsBinding;
import app.bridge.TaggedDelegate;
import app.bridge.ViewFinder;
import app.core.CountdownAction;
import core.HomeUtils;
import app.core.PrayerTimesCalculator;
import app.dispatch.DelayedActionTask;
import app.prayer.PrayerTimesRepository;
import recycler.RecyclerViewUtils;
import app.quran.ui.ItemHolder;
import app.subscription.ResultCallback;
import app.text.StringUtils;
import app.ui.BooleanCallback;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The screen's state lives in binding and the date fields below, and binding is only set once
 * onCreate has found every required view. Every callback this class implements reads views through
 * binding, so none of them may run before onCreate completes.
 */
public class PrayerTimingsActivity extends AppCompatActivity implements MapLocationListener,
        DateChangeListener, PrayerActionListener, PrayerMarker, BooleanCallback, EmptyPrayerMarker, ContentCallbacks, ResultCallback {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled in onCreate from the inflated layout; each other method reads its views through it.
     */
    public PrayerTimingsBinding binding;
    /**
     * Created in onCreate with this activity as its listeners; the activity-result and
     * permission-result handlers ask it for the last location again.
     */
    public LocationUpdater locationUpdater;
    /**
     * The day the date header shows, held at midnight with no time fields; onCreate sets it to
     * today, raised to the fixed earliest date if today were before it.
     */
    public Calendar selectedDate;
    /**
     * Day offsets from today, one per pager page in ascending order; refreshPrayerTimes clears and
     * refills the list, so today's offset 0 sits at position daysBack.
     */
    public final ArrayList<Integer> dayOffsets = new ArrayList();
    /**
     * First day the pager reaches; a page's position is the number of whole days from this date,
     * which onDateChanged relies on.
     */
    public Calendar minDate;
    /**
     * Today plus 5000 days; the offset list stops one day short of it.
     */
    public Calendar maxDate;

    /**
     * Writes both header lines for selectedDate: the Gregorian date in the stored app language,
     * and the Islamic date shifted by the stored day adjustment.
     */
    public void updateDateHeader() {
        int dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
        int year = selectedDate.get(Calendar.YEAR);
        Calendar calendar = selectedDate;
        SharedPreferences preferences = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE);
        preferences.edit();
        // Precondition: app_language must be stored, because new Locale(null) throws
        // NullPointerException; the month and day names then come out in that language.
        String language = preferences.getString("app_language", null);
        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(language));
        Calendar dayCalendar = selectedDate;
        SharedPreferences dayPreferences = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE);
        dayPreferences.edit();
        String selectedLanguage = dayPreferences.getString("app_language", null);
        String dayName = dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale(selectedLanguage));
        // The header takes the form short day name, comma, day number, full month name, year, each
        // read from selectedDate.
        binding.tvDate.setText(dayName + ", " + dayOfMonth + " " + monthName + " " + year);
        SharedPreferences adjustmentPreferences = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE);
        adjustmentPreferences.edit();
        // The Islamic calendar is set to the same instant and then moved by
        // islamic_date_adjustment days, 0 when unset, so a stored value of -1 shows the Islamic
        // date of the day before.
        IslamicCalendar islamicCalendar = new IslamicCalendar();
        islamicCalendar.setTime(selectedDate.getTime());
        islamicCalendar.add(Calendar.DAY_OF_MONTH, adjustmentPreferences.getInt("islamic_date_adjustment", 0));
        int islamicDay = islamicCalendar.get(Calendar.DAY_OF_MONTH);
        int islamicMonth = islamicCalendar.get(Calendar.MONTH);
        int islamicYear = islamicCalendar.get(Calendar.YEAR);
        // The Islamic month index is 0-based and picks its name from HomeUtils.MONTH_NAMES; the
        // day, that month name and the year are joined with spaces.
        binding.tvIslamicDate.setText(com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(islamicDay, " ").append(HomeUtils.MONTH_NAMES[islamicMonth]).append(" ").append(islamicYear).toString());
    }

    /**
     * Turns a picked date into a pager position: the whole days between that date and minDate,
     * truncated by TimeUnit. With minDate 5000 days before today, picking the day after tomorrow
     * gives 5002, the index that holds offset +2 in dayOffsets, and setCurrentItem scrolls there
     * smoothly.
     */
    @Override
    public void onDateChanged(GregorianCalendar gregorianCalendar) {
        long diff = gregorianCalendar.getTimeInMillis() - minDate.getTimeInMillis();
        int position = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        binding.customViewPager.setCurrentItem(position, true);
    }

    /**
     * Shows an alert with the error-message text through HomeUtils.showDialogAlert.
     */
    @Override
    public void refresh() {
        HomeUtils.showDialogAlert(this, getString(R.string.error_message), null);
    }

    /**
     * Reveals the message panel with texts asking the user to turn on device location; the next
     * refreshPrayerTimes hides it again.
     */
    @Override
    public void onLocationUnavailable() {
        binding.messageLayout.setVisibility(View.VISIBLE);
        binding.title.setText(getString(R.string.enable_device_location_prayer));
        binding.settingButton.setText(getString(R.string.turn_on_device_location));
    }

    /**
     * Stores the flag under auto_location, then recomputes at once. apply writes to disk later,
     * but the in-memory preferences already hold the new value when the refresh reads it.
     * Afterwards f_2.b0 is called with the activity.
     */
    @Override
    public void setVisible(boolean enabled) {
        SharedPreferences preferences = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("auto_location", enabled);
        editor.apply();
        refreshPrayerTimes();
        com.bumptech.glide.f_2.b0(this);
    }

    @Override
    public void hideLoading() {
    }

    /** The pager moved to another day: the header shows it. */
    public void onSelectedDateChanged() {
        updateDateHeader();
    }

    /** The settings sheet's automatic location switch. */
    public void handleToggle(boolean enabled) {
        setVisible(enabled);
    }

    /** The alarm sheet closed with changed alarms: times and widgets are refreshed. */
    public void onPrayerAlarmSettingsChanged() {
        onUpdate();
    }

    /**
     * Shows the no-internet alert through HomeUtils.showDialogAlert.
     */
    @Override
    public void showLoading() {
        HomeUtils.showDialogAlert(this, getString(R.string.no_internet_desc), null);
    }

    @Override
    public void onResult() {
    }

    /**
     * Recomputes everything the screen shows from the stored settings: the location line, the
     * method subtitle, the day pager, the current and next prayer labels, the ring angles and
     * countdown, and the sky image. It then queues the alarm workers. Each run replaces the
     * previous pager adapter and countdown timer, so it may be called repeatedly.
     */
    public void refreshPrayerTimes() {
        // Each time string below is turned into a Calendar on a given day through this delegate's
        // buildCalendar, so every comparison uses the same conversion.
        TaggedDelegate delegate = new TaggedDelegate(this, 5);
        // 0 is View.VISIBLE: a location message left by onLocationUnavailable is hidden once times
        // can be shown again.
        if (binding.messageLayout.getVisibility() == 0) {
            binding.messageLayout.setVisibility(View.GONE);
        }
        binding.shareLayout.setVisibility(View.VISIBLE);
        AppSharedPreferences settings = new AppSharedPreferences(this, 0);
        PrayerTimeSettingsModel settingsModel = settings.getPrayerTimingsSettingsDetails();
        CityModel cityModel = settings.getCityDetails();
        StringBuilder locationBuilder = new StringBuilder();
        // A missing city name falls back to the unknown-city text. The country is appended after
        // ", " only when it is known, so a stored city and country read "City, Country".
        if (cityModel.getCityName() == null) {
            locationBuilder.append(getString(R.string.unknown_city));
        } else {
            locationBuilder.append(cityModel.getCityName());
        }
        if (cityModel.getCountryName() != null) {
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.appendCountryName(locationBuilder, ", ", cityModel);
        }
        binding.tvLocMsg.setText(locationBuilder.toString());
        // The subtitle names the source of the times. Manual settings always show the calculation
        // method. In automatic mode the verified source is shown only when verified data is stored
        // and PrayerTimesRepository has verified times for today; otherwise the method name is
        // shown.
        if (!settingsModel.isAutomaticEnabled()) {
            binding.subTitle.setText(settingsModel.getCalMethodName());
        } else if (settingsModel.getPrayerVerified() != null) {
            if (PrayerTimesRepository.hasVerifiedTimes(this, Calendar.getInstance())) {
                binding.subTitle.setText(settingsModel.getPrayerVerified().getSource());
            } else {
                binding.subTitle.setText(settingsModel.getCalMethodName());
            }
        } else {
            binding.subTitle.setText(settingsModel.getCalMethodName());
        }
        // dayList is the same list object as dayOffsets, so clearing it here empties the field
        // that the pager reads.
        ArrayList dayList = dayOffsets;
        dayList.clear();
        minDate = Calendar.getInstance();
        minDate.clear();
        maxDate = Calendar.getInstance();
        maxDate.clear();
        Calendar epochDate = Calendar.getInstance();
        epochDate.clear();
        // The fixed earliest date: no page may lie before it. Calendar.JULY is used because months
        // are 0-based.
        epochDate.set(622, Calendar.JULY, 16);
        // startCal becomes today at midnight: the date is copied out, the fields are cleared and
        // the date is set back, dropping hour, minute and second so that day differences come out
        // whole.
        Calendar startCal = Calendar.getInstance();
        int year = startCal.get(Calendar.YEAR);
        int month = startCal.get(Calendar.MONTH);
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        startCal.clear();
        startCal.set(year, month, day);
        boolean clamped;
        // Clamped case: if today were before the earliest date, minDate becomes that date,
        // daysBack is 0, and the page markers passed to the adapter later become -1.
        if (startCal.before(epochDate)) {
            startCal.clear();
            startCal.set(epochDate.get(Calendar.YEAR), epochDate.get(Calendar.MONTH), epochDate.get(Calendar.DAY_OF_MONTH));
            minDate.setTime(startCal.getTime());
            clamped = true;
        } else {
            long diffMillis = startCal.getTimeInMillis() - epochDate.getTimeInMillis();
            int diffDays = (int) TimeUnit.DAYS.convert(diffMillis, TimeUnit.MILLISECONDS);
            minDate.setTime(startCal.getTime());
            // The past range is capped at 5000 days. For any present-day clock, today lies far
            // more days than that after the earliest date, so minDate is today minus 5000.
            if (diffDays > 5000) {
                minDate.add(Calendar.DAY_OF_MONTH, -5000);
            } else {
                minDate.add(Calendar.DAY_OF_MONTH, -diffDays);
            }
            clamped = false;
        }
        maxDate.setTime(startCal.getTime());
        maxDate.add(Calendar.DAY_OF_MONTH, 5000);
        // daysBack is both today's pager position and the number of past pages. With the 5000-day
        // cap, the loop adds -5000 through 0, which puts offset 0 at index 5000.
        long diffBack = startCal.getTimeInMillis() - minDate.getTimeInMillis();
        int daysBack = (int) TimeUnit.DAYS.convert(diffBack, TimeUnit.MILLISECONDS);
        int offset = -daysBack;
        while (offset <= 0) {
            dayList.add(offset);
            offset++;
        }
        long diffForward = maxDate.getTimeInMillis() - startCal.getTimeInMillis();
        int daysForward = (int) TimeUnit.DAYS.convert(diffForward, TimeUnit.MILLISECONDS);
        int forwardOffset = 1;
        // Forward offsets run from 1 to daysForward - 1. With daysForward 5000 the list ends at
        // +4999 and holds 10000 entries in all.
        while (forwardOffset < daysForward) {
            dayList.add(forwardOffset);
            forwardOffset++;
        }
        // currentDate and endDate will hold the start and end of the current prayer period; they
        // start cleared, and each branch below sets them.
        Calendar currentDate = Calendar.getInstance();
        currentDate.clear();
        Calendar endDate = Calendar.getInstance();
        endDate.clear();
        // currentNow is today's date with the present hour and minute and zero seconds, so
        // comparisons with the prayer times ignore seconds.
        Calendar currentNow = Calendar.getInstance();
        int currentHour = currentNow.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentNow.get(Calendar.MINUTE);
        currentNow.clear();
        currentNow.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH), currentHour, currentMinute);
        PrayerTimeSettingsModel prayerModel = settings.getPrayerTimingsSettingsDetails();
        CityModel cityModel2 = settings.getCityDetails();
        PrayerTimesCalculator calculator = new PrayerTimesCalculator();
        // Index 1 is handled separately: its CalculationMethod comes from c_2.j(1) and is passed
        // together with the settings model to c_2.y before use. Any other index selects from the
        // list that c_2.r() returns, so the stored index must lie within that list.
        if (prayerModel.getCalMethodIndex() == 1) {
            CalculationMethod calcMethod = (CalculationMethod) com.google.android.gms.internal.ads.c_2.j(1);
            com.google.android.gms.internal.ads.c_2.y(prayerModel, calcMethod);
            calculator.prayerSettings = calcMethod;
        } else {
            calculator.prayerSettings = com.google.android.gms.internal.ads.c_2.r().get(prayerModel.getCalMethodIndex());
        }
        // The same stored time format also chooses the imsak parser below, where 0 means the
        // 12-hour "hh:mm a" pattern and anything else "HH:mm".
        calculator.timeFormat = settings.getTimeFormat();
        calculator.highLatitudeMethod = prayerModel.getHighLatitudeMethod();
        calculator.asrSchool = prayerModel.getAsarCalculationIndex();
        calculator.adjustmentMode = com.google.android.gms.internal.ads.c_2.d(prayerModel, calculator);
        // startCal walks to yesterday (-1), then tomorrow (+2), then back to today (-1). Each day
        // loads its own verified times before the calculator runs. The branches below build their
        // calendars from startCal, so it must end on today.
        startCal.add(Calendar.DAY_OF_MONTH, -1);
        double latitude = cityModel2.getLatitude();
        double longitude = cityModel2.getLongitude();
        double timeZone = cityModel2.getTimeZone();
        ArrayList yesterdayVerified = PrayerTimesRepository.loadVerifiedTimes(this, startCal);
        // currentIndex indexes the seven prayer names, 0 to 6, matching the image files fajr
        // through qiyam below. The initial 5 stays in effect when the moment falls before
        // yesterday's qiyam.
        int currentIndex = 5;
        ArrayList yesterdayTimes = calculator.getPrayerTimes(startCal, latitude, longitude, timeZone, yesterdayVerified);
        // Yesterday's entry 6 (qiyam) on yesterday's date. An AM time lies after midnight, so a
        // day is added and it lands on today. For example, a 01:30 qiyam yesterday becomes 01:30
        // today, and at 00:45 the moment still belongs to yesterday's isha period.
        Calendar qiyamCal = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) yesterdayTimes.get(6));
        if (qiyamCal.get(Calendar.AM_PM) == 0) {
            qiyamCal.add(Calendar.DATE, 1);
        }
        // Yesterday's isha, used as the start of the period when the moment is still before that
        // qiyam.
        Calendar ishaCal = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) yesterdayTimes.get(5));
        startCal.add(Calendar.DATE, 2);
        ArrayList tomorrowVerified = PrayerTimesRepository.loadVerifiedTimes(this, startCal);
        ArrayList tomorrowTimes = calculator.getPrayerTimes(startCal, cityModel2.getLatitude(), cityModel2.getLongitude(), cityModel2.getTimeZone(), tomorrowVerified);
        // Tomorrow's first entry. It ends the qiyam period once today's qiyam has passed, and it
        // gives the next-prayer time when currentIndex is 6. Tomorrow's list never gets the imsak
        // entry, so index 0 is its first prayer.
        Calendar fajrCal = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) tomorrowTimes.get(0));
        startCal.add(Calendar.DAY_OF_MONTH, -1);
        ArrayList verifiedTimes = PrayerTimesRepository.loadVerifiedTimes(this, startCal);
        ArrayList prayerEntries = calculator.getPrayerTimes(startCal, cityModel2.getLatitude(), cityModel2.getLongitude(), cityModel2.getTimeZone(), verifiedTimes);
        // Imsak is fajr minus getImsakTime() / 60 whole minutes, inserted at index 0 in the same
        // text format. The size-8 checks below detect this extra entry. For example, 600 with fajr
        // "05:10" in 24-hour form gives "05:00", and 630 also subtracts only 10 minutes. A fajr
        // string that will not parse leaves the list without the entry.
        if (prayerModel.isImsakEnabled()) {
            String fajrTimeStr = (String) prayerEntries.get(0);
            DateFormat sdf = settings.getTimeFormat() == 0
                    ? new SimpleDateFormat("hh:mm a", Locale.US)
                    : new SimpleDateFormat("HH:mm", Locale.US);
            try {
                Calendar fajrTimeCal = Calendar.getInstance();
                fajrTimeCal.setTime(sdf.parse(fajrTimeStr));
                fajrTimeCal.add(Calendar.MINUTE, -prayerModel.getImsakTime() / 60);
                prayerEntries.add(0, sdf.format(fajrTimeCal.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Both values are passed to the adapter. startPage is a pager position (daysBack for
        // today, daysBack - 1 for yesterday) and endPage is an entry index; both are -1 when no
        // page is marked.
        int startPage;
        int endPage;
        // The moment is at or after yesterday's qiyam as moved above, so the period is found in
        // today's entries by scanning for the first entry still ahead.
        if (!currentNow.before(qiyamCal)) {
            int index = 0;
            while (true) {
                // Reached only when the list is empty, since the last index always breaks out;
                // nothing is then marked and currentIndex is 0.
                if (index >= prayerEntries.size()) {
                    startPage = -1;
                    endPage = -1;
                    currentIndex = 0;
                    break;
                }
                Calendar calendar = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(index));
                // Before today's first entry, the period is qiyam (6), running from yesterday's
                // qiyam to today's fajr. When imsak occupies index 0, the fajr at index 1 is used
                // as the end. The marked page is yesterday's.
                if (index == 0 && currentNow.before(calendar)) {
                    if (prayerEntries.size() == 8) {
                        endDate = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(index + 1));
                    } else {
                        endDate = delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(index));
                    }
                    currentDate.setTime(qiyamCal.getTime());
                    if (!clamped) {
                        endPage = prayerEntries.size() - 1;
                        startPage = daysBack - 1;
                    } else {
                        startPage = -1;
                        endPage = -1;
                    }
                    currentIndex = 6;
                    break;
                }
                // The last entry is qiyam, and an AM time moves to tomorrow. If the moment is
                // still before it, the period is isha (5) ending at qiyam, with its start taken
                // from the entry RecyclerViewUtils.getElementAt(2, prayerEntries) returns.
                // Otherwise the period is qiyam (6), ending at tomorrow's fajr.
                if (index == prayerEntries.size() - 1) {
                    if (calendar.get(Calendar.AM_PM) == 0) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    if (currentNow.before(calendar)) {
                        endDate.setTime(calendar.getTime());
                        currentDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) RecyclerViewUtils.getElementAt(2, prayerEntries)).getTime());
                        endPage = index - 1;
                        currentIndex = 5;
                    } else {
                        endDate.setTime(fajrCal.getTime());
                        currentDate.setTime(calendar.getTime());
                        endPage = prayerEntries.size() - 1;
                        currentIndex = 6;
                    }
                    startPage = daysBack;
                    break;
                }
                // The first entry still ahead ends the period. Without imsak, at 13:00 with asr at
                // index 3 ahead, currentIndex is 2 (dhuhr), and the period runs from entry 2 to
                // entry 3.
                if (currentNow.before(calendar)) {
                    if (prayerEntries.size() == 8) {
                        ArrayList entriesWithoutImsak = new ArrayList();
                        entriesWithoutImsak.addAll(prayerEntries);
                        entriesWithoutImsak.remove(0);
                        // With imsak at index 0, every prayer sits one place later, so
                        // currentIndex is index - 2: asr ahead at index 4 gives 2. When fajr (1)
                        // or sunrise (2) is ahead, the period is fajr, spanning imsak to sunrise.
                        if (index != 1 && index != 2) {
                            currentIndex = index - 2;
                            currentDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(index - 1)).getTime());
                            endDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(index)).getTime());
                        } else {
                            currentDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(0)).getTime());
                            endDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(2)).getTime());
                            currentIndex = 0;
                        }
                    } else {
                        currentIndex = index - 1;
                        currentDate.setTime(delegate.buildCalendar(startCal.get(Calendar.DAY_OF_MONTH), startCal.get(Calendar.MONTH), startCal.get(Calendar.YEAR), (String) prayerEntries.get(currentIndex)).getTime());
                        endDate.setTime(calendar.getTime());
                    }
                    startPage = daysBack;
                    endPage = index - 1;
                    break;
                }
                index++;
            }
        } else {
            // Before yesterday's qiyam the period is still yesterday's isha, with currentIndex
            // keeping its initial 5, marked on yesterday's page at entry 5.
            endDate.setTime(qiyamCal.getTime());
            currentDate.setTime(ishaCal.getTime());
            if (!clamped) {
                startPage = daysBack - 1;
                endPage = 5;
            } else {
                startPage = -1;
                endPage = -1;
            }
        }
        // A new adapter is set on every refresh, and the pager then jumps to daysBack, today's
        // page.
        PrayerDayPagerAdapter adapter = new PrayerDayPagerAdapter(this, this, dayList, startPage, endPage);
        binding.customViewPager.setAdapter(adapter);
        binding.customViewPager.setCurrentItem(daysBack);
        // The imsak entry is dropped here so that the indexes from now on match the seven names:
        // the next-prayer text and the ring use entry i for prayer name i.
        if (prayerEntries.size() == 8) {
            prayerEntries.remove(0);
        }
        // The now label uses name[currentIndex]. The next label uses name[currentIndex + 1] with
        // that entry's time; for example, currentIndex 3 shows name 4 with prayerEntries.get(4).
        // After qiyam (6) it wraps to fajr with tomorrow's time.
        String currentItem = getString(R.string.now_prayer_, getResources().getStringArray(R.array._7_prayer_names)[currentIndex]);
        String nextItem;
        switch (currentIndex) {
            case 0:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[1], prayerEntries.get(1));
                break;
            case 1:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[2], prayerEntries.get(2));
                break;
            case 2:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[3], prayerEntries.get(3));
                break;
            case 3:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[4], prayerEntries.get(4));
                break;
            case 4:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[5], prayerEntries.get(5));
                break;
            case 5:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[6], prayerEntries.get(6));
                break;
            case 6:
                nextItem = getString(R.string.next_prayer_with_time, getResources().getStringArray(R.array._7_prayer_names)[0], tomorrowTimes.get(0));
                break;
            default:
                nextItem = "";
                break;
        }
        binding.tvNowPrayer.setText(currentItem);
        binding.tvNextPrayer.setText(nextItem);
        // Ring state: currentIndex marks the current prayer, and every entry is placed on today's
        // date relative to today's midnight.
        PrayerRoundTimings roundTimings = binding.prayerRoundTimings;
        long currentTimeMillis = currentDate.getTimeInMillis();
        long endTimeMillis = endDate.getTimeInMillis();
        roundTimings.currentIndex = currentIndex;
        Calendar todayDay = Calendar.getInstance();
        int todayYear = todayDay.get(Calendar.YEAR);
        int todayMonth = todayDay.get(Calendar.MONTH);
        int todayDayOfMonth = todayDay.get(Calendar.DAY_OF_MONTH);
        Calendar todayMidnight = Calendar.getInstance();
        todayMidnight.clear();
        todayMidnight.set(todayYear, todayMonth, todayDayOfMonth, 0, 0, 0);
        TaggedDelegate roundDelegate = new TaggedDelegate(roundTimings.context, 5);
        roundTimings.angles = new ArrayList();
        Float previousAngle = null;
        // Angle of each prayer on the ring, kept at least 28 degrees apart from the previous one
        for (int i = 0; i < prayerEntries.size(); i++) {
            Calendar prayerCal = roundDelegate.buildCalendar(todayDayOfMonth, todayMonth, todayYear, (String) prayerEntries.get(i));
            // The time since midnight becomes a whole percentage by long division, then degrees,
            // and is subtracted from 360. Later times therefore sit at smaller angles, in
            // 3.6-degree steps. For example, 12:30 is 45,000,000 ms, 4,500,000,000 / 86,400,000 =
            // 52, 52 × 3.6 = 187.2, giving an angle of 172.8.
            float angle = 360.0f - (prayerCal.getTimeInMillis()
                    - todayMidnight.getTimeInMillis()) * 100 / TimeUnit.DAYS.toMillis(1)
                    * 360.0f / 100.0f;
            if (previousAngle != null) {
                // Entry 6 (qiyam) after midnight lies near 360 degrees, next to fajr, so it is
                // kept at least 28 degrees above entry 0's angle, wrapping past 360. For example,
                // fajr at 288 and qiyam computed at 300 gives 316.
                if (i == 6 && prayerCal.get(Calendar.AM_PM) == 0) {
                    if (angle - roundTimings.angles.get(0).floatValue() < 28.0f) {
                        angle = roundTimings.angles.get(0).floatValue() + 28.0f;
                        if (angle > 360.0f) {
                            angle -= 360.0f;
                        }
                    }
                } else if (previousAngle.floatValue() - angle < 28.0f) {
                    // Every other entry is pulled down to 28 degrees below the previous adjusted
                    // angle, so the gaps can cascade. For example, 172.8 after 190 becomes 162.
                    angle = previousAngle.floatValue() - 28.0f;
                }
            }
            previousAngle = angle;
            roundTimings.angles.add(Float.valueOf(angle));
        }
        // nextIndex wraps from qiyam (6) back to fajr (0).
        if (currentIndex == 6) {
            roundTimings.nextIndex = 0;
        } else {
            roundTimings.nextIndex = currentIndex + 1;
        }
        Calendar periodStart = Calendar.getInstance();
        periodStart.setTimeInMillis(currentTimeMillis);
        Calendar periodEnd = Calendar.getInstance();
        periodEnd.setTimeInMillis(endTimeMillis);
        ArrayList sunDataForPrayer = new ArrayList();
        for (SunData sunData : (List<SunData>) roundTimings.sunData) {
            if (sunData.prayerIndex.intValue() == currentIndex) {
                sunDataForPrayer.add(sunData);
            }
        }
        // The period is split into equal steps, one per SunData entry of the current prayer.
        // Precondition: at least one entry must match, or this long division throws
        // ArithmeticException.
        long stepSeconds = ((periodEnd.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000) / sunDataForPrayer.size();
        int timeIndex = (int) com.google.android.gms.internal.ads.c_2.e(periodStart, todayDay.getTimeInMillis(), 1000L,
                stepSeconds);
        // The colors come from the SunData entry at timeIndex, so that index must lie within the
        // filtered list. Color.parseColor throws IllegalArgumentException for a color string it
        // cannot read.
        roundTimings.currentLabelColor = Color.parseColor(((SunData) sunDataForPrayer.get(timeIndex)).prayerPillEnableTextColor);
        roundTimings.currentArcColor = Color.parseColor(((SunData) sunDataForPrayer.get(timeIndex)).prayerPillEnableBackgroundColor);
        roundTimings.labelColor = Color.parseColor(((SunData) sunDataForPrayer.get(timeIndex)).prayerPillDisableTextColor);
        roundTimings.arcColorAlt = Color.parseColor(((SunData) sunDataForPrayer.get(timeIndex)).prayerPillDisableBackgroundColor);
        // startMillis is the period length and remainingMillis the time left until the period
        // ends. progress is the elapsed fraction: a 3-hour period with 1 hour left gives 0.667.
        roundTimings.startMillis = periodEnd.getTimeInMillis() - periodStart.getTimeInMillis();
        roundTimings.remainingMillis = periodEnd.getTimeInMillis() - todayDay.getTimeInMillis();
        // Any previous timer is cancelled first, so repeated refreshes never leave two countdowns
        // updating the same view. The new timer runs for the remaining time.
        CountDownTimer timer = roundTimings.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        long totalDuration = roundTimings.startMillis;
        roundTimings.progress = (totalDuration - roundTimings.remainingMillis) * 1.0f / (totalDuration * 1.0f);
        roundTimings.countDownTimer = new CountdownAction(roundTimings, roundTimings.remainingMillis, 3).start();
        // For the sky image, the period is cut into a number of frames that depends on the prayer:
        // fajr 4, sunrise 5, dhuhr 9, asr 4, maghrib 6, isha and qiyam 2. The result of c_2.e is
        // used as the frame number in the file name. For example, dhuhr with frame 3 opens
        // "skyConditions/images/dhuhr_3.png".
        long periodSeconds = (endDate.getTimeInMillis() - currentDate.getTimeInMillis()) / 1000;
        int imageCount;
        if (currentIndex != 0) {
            if (currentIndex == 1) {
                imageCount = 5;
            } else if (currentIndex == 2) {
                imageCount = 9;
            } else {
                imageCount = currentIndex == 3 ? 4 : currentIndex == 4 ? 6 : 2;
            }
        } else {
            imageCount = 4;
        }
        long imageStepSeconds = periodSeconds / imageCount;
        int imageIndex = (int) com.google.android.gms.internal.ads.c_2.e(currentDate, currentNow.getTimeInMillis(), 1000L,
                imageStepSeconds);

        // If the asset cannot be opened, the IOException is swallowed and the previous image
        // stays, because the view is only cleared after opening succeeds.
        try {
            InputStream ims = getAssets().open("skyConditions/images/" + (currentIndex == 0 ? "fajr" : currentIndex == 1 ? "sunrise" : currentIndex == 2 ? "dhuhr" : currentIndex == 3 ? "asr" : currentIndex == 4 ? "maghrib" : currentIndex == 5 ? "isha" : "qiyam") + "_" + imageIndex + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            binding.image.setImageDrawable(null);
            binding.image.setBackground(null);
            binding.image.setImageBitmap(bitmap);
            ims.close();
        } catch (IOException e) {
        }
        // Both alarm jobs are queued as unique work with REPLACE, so each refresh replaces a
        // pending job of the same name rather than adding another.
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(this);
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
        workManager.enqueueUniqueWork("SetAllPrayerAlarms", existingWorkPolicy, new ItemHolder(SetPrayerAlarmsWorker.class).buildWorkRequest());
        androidx.work.WorkManager.getInstance(this).enqueueUniqueWork("SetCalviVelIndividualAlarms", existingWorkPolicy, new ItemHolder(SetCalviVelIndividualAlarmsWorker.class).buildWorkRequest());
    }

    /**
     * The resolved position is handed to PrayerLocationUpdater, with this activity as its
     * callback, to look up the city.
     */
    @Override
    public void onLocationResolved(LatLng latLng) {
        new PrayerLocationUpdater(this, latLng, true, this).resolveCityFromLocation();
    }

    /**
     * Returning from request 1007 or 1005 asks the location updater for the last location again;
     * other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 || requestCode == 1005) {
            locationUpdater.requestLastLocation();
        }
    }

    /**
     * When this screen is the task's root, back opens Home2Activity and finishes this activity, so
     * the user lands on the home screen instead of leaving the task.
     */
    @Override
    public void onBackPressed() {
        if (!isTaskRoot()) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, Home2Activity.class));
            finish();
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and missingId tracks
     * the one being checked, so if any view is absent the NullPointerException at the end names
     * it; a missing tv_date, for example, reports that ID's resource name. The arrow, header and
     * toolbar views are only checked, not stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NetworkViewModel(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_prayer_timings, null, false);
        int missingId = R.id.action_back;
        ImageButton backButton = (ImageButton) ViewFinder.find(R.id.action_back, rootView);
        if (backButton != null) {
            missingId = R.id.action_settings;
            ImageButton settingsButton = (ImageButton) ViewFinder.find(R.id.action_settings, rootView);
            if (settingsButton != null) {
                missingId = R.id.arrow;
                if (((ImageView) ViewFinder.find(R.id.arrow, rootView)) != null) {
                    missingId = R.id.btn_setting;
                    AppCompatButton settingButton = (AppCompatButton) ViewFinder.find(R.id.btn_setting, rootView);
                    if (settingButton != null) {
                        missingId = R.id.btn_timetable;
                        Button timetableButton = (Button) ViewFinder.find(R.id.btn_timetable, rootView);
                        if (timetableButton != null) {
                            missingId = R.id.header;
                            if (((ConstraintLayout) ViewFinder.find(R.id.header, rootView)) != null) {
                                missingId = R.id.image;
                                ImageView image = (ImageView) ViewFinder.find(R.id.image, rootView);
                                if (image != null) {
                                    missingId = R.id.layout_date;
                                    LinearLayout dateLayout = (LinearLayout) ViewFinder.find(R.id.layout_date, rootView);
                                    if (dateLayout != null) {
                                        missingId = R.id.layout_msg;
                                        RelativeLayout messageLayout = (RelativeLayout) ViewFinder.find(R.id.layout_msg, rootView);
                                        if (messageLayout != null) {
                                            missingId = R.id.layout_share;
                                            LinearLayout shareLayout = (LinearLayout) ViewFinder.find(R.id.layout_share, rootView);
                                            if (shareLayout != null) {
                                                missingId = R.id.location;
                                                RelativeLayout locationLayout = (RelativeLayout) ViewFinder.find(R.id.location, rootView);
                                                if (locationLayout != null) {
                                                    missingId = R.id.next;
                                                    ImageView nextButton = (ImageView) ViewFinder.find(R.id.next, rootView);
                                                    if (nextButton != null) {
                                                        missingId = R.id.prayerCard;
                                                        ConstraintLayout prayerCard = (ConstraintLayout) ViewFinder.find(R.id.prayerCard, rootView);
                                                        if (prayerCard != null) {
                                                            missingId = R.id.prayer_round;
                                                            PrayerRoundTimings prayerRoundTimings = (PrayerRoundTimings) ViewFinder.find(R.id.prayer_round, rootView);
                                                            if (prayerRoundTimings != null) {
                                                                missingId = R.id.previous;
                                                                ImageView previousButton = (ImageView) ViewFinder.find(R.id.previous, rootView);
                                                                if (previousButton != null) {
                                                                    missingId = R.id.scrollView;
                                                                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(R.id.scrollView, rootView);
                                                                    if (scrollView != null) {
                                                                        missingId = R.id.separator;
                                                                        View separator = ViewFinder.find(R.id.separator, rootView);
                                                                        if (separator != null) {
                                                                            missingId = R.id.share;
                                                                            RelativeLayout shareRow = (RelativeLayout) ViewFinder.find(R.id.share, rootView);
                                                                            if (shareRow != null) {
                                                                                missingId = R.id.sub_title;
                                                                                TextView subTitle = (TextView) ViewFinder.find(R.id.sub_title, rootView);
                                                                                if (subTitle != null) {
                                                                                    missingId = R.id.title;
                                                                                    TextView title = (TextView) ViewFinder.find(R.id.title, rootView);
                                                                                    if (title != null) {
                                                                                        missingId = R.id.toolbar;
                                                                                        if (((Toolbar) ViewFinder.find(R.id.toolbar, rootView)) != null) {
                                                                                            missingId = R.id.tv_date;
                                                                                            TextView tvDate = (TextView) ViewFinder.find(R.id.tv_date, rootView);
                                                                                            if (tvDate != null) {
                                                                                                missingId = R.id.tv_islamic_date;
                                                                                                TextView tvIslamicDate = (TextView) ViewFinder.find(R.id.tv_islamic_date, rootView);
                                                                                                if (tvIslamicDate != null) {
                                                                                                    missingId = R.id.tv_loc_msg;
                                                                                                    TextView tvLocMsg = (TextView) ViewFinder.find(R.id.tv_loc_msg, rootView);
                                                                                                    if (tvLocMsg != null) {
                                                                                                        missingId = R.id.tvNextPrayer;
                                                                                                        TextView tvNextPrayer = (TextView) ViewFinder.find(R.id.tvNextPrayer, rootView);
                                                                                                        if (tvNextPrayer != null) {
                                                                                                            missingId = R.id.tvNowPrayer;
                                                                                                            TextView tvNowPrayer = (TextView) ViewFinder.find(R.id.tvNowPrayer, rootView);
                                                                                                            if (tvNowPrayer != null) {
                                                                                                                missingId = R.id.view_pager;
                                                                                                                CustomViewPager customViewPager = (CustomViewPager) ViewFinder.find(R.id.view_pager, rootView);
                                                                                                                if (customViewPager != null) {
                                                                                                                    // Every view was found. The root is cast to
                                                                                                                    // RelativeLayout, so the layout's root element must
                                                                                                                    // be one.
                                                                                                                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                                                    binding = new PrayerTimingsBinding(rootLayout, backButton, settingsButton, settingButton, timetableButton, image, dateLayout, messageLayout, shareLayout, locationLayout, nextButton, prayerCard, prayerRoundTimings, previousButton, scrollView, separator, shareRow, subTitle, title, tvDate, tvIslamicDate, tvLocMsg, tvNextPrayer, tvNowPrayer, customViewPager);
                                                                                                                    setContentView(rootLayout);
                                                                                                                    // The light-status-bar flag gives dark status icons,
                                                                                                                    // and the root is clipped to its background outline.
                                                                                                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                                                                                                    binding.rootLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                                                                                                    binding.rootLayout.setClipToOutline(true);
                                                                                                                    // The display_subscription extra opens the
                                                                                                                    // subscription sheet at position 0. The tag check
                                                                                                                    // keeps a second sheet from being shown while one is
                                                                                                                    // already attached, for example after recreation.
                                                                                                                    if (getIntent().getBooleanExtra("display_subscription", false)) {
                                                                                                                        SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                                                                                                                        Bundle arguments = new Bundle();
                                                                                                                        arguments.putInt("position", 0);
                                                                                                                        subscriptionBottomSheet.setArguments(arguments);
                                                                                                                        if (getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                                                                                                                            subscriptionBottomSheet.show(getSupportFragmentManager(), "SubscriptionBottomSheet");
                                                                                                                        }
                                                                                                                    }
                                                                                                                    getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE).edit();
                                                                                                                    // The location updater is created before any
                                                                                                                    // listener is attached, so the result callbacks
                                                                                                                    // always find it set.
                                                                                                                    locationUpdater = new LocationUpdater(this, this, this);
                                                                                                                    binding.customViewPager.addOnPageChangeListener(new CalendarPageChangeListener(this, 0));
                                                                                                                    // selectedDate gets today at midnight and is then
                                                                                                                    // raised to the same earliest date that
                                                                                                                    // refreshPrayerTimes uses (month 6 being
                                                                                                                    // Calendar.JULY), so the header and the pager share
                                                                                                                    // one bound.
                                                                                                                    selectedDate = Calendar.getInstance();
                                                                                                                    Calendar createCalendar = StringUtils.createCalendar(622, 6, 16);
                                                                                                                    int year = selectedDate.get(Calendar.YEAR);
                                                                                                                    int month = selectedDate.get(Calendar.MONTH);
                                                                                                                    int day = selectedDate.get(Calendar.DAY_OF_MONTH);
                                                                                                                    selectedDate.clear();
                                                                                                                    selectedDate.set(year, month, day);
                                                                                                                    if (selectedDate.before(createCalendar)) {
                                                                                                                        selectedDate.clear();
                                                                                                                        selectedDate.set(createCalendar.get(Calendar.YEAR), createCalendar.get(Calendar.MONTH), createCalendar.get(Calendar.DAY_OF_MONTH));
                                                                                                                    }
                                                                                                                    // The header is drawn here, while the prayer data
                                                                                                                    // waits for onResume, which always follows onCreate.
                                                                                                                    updateDateHeader();
                                                                                                                    // Each clickable view gets a
                                                                                                                    // PrayerTimingsClickListener, told apart by an
                                                                                                                    // integer tag from 0 to 8.
                                                                                                                    binding.locationLayout.setOnClickListener(new PrayerTimingsClickListener(this, 0));
                                                                                                                    binding.dateLayout.setOnClickListener(new PrayerTimingsClickListener(this, 1));
                                                                                                                    binding.timetableButton.setOnClickListener(new PrayerTimingsClickListener(this, 2));
                                                                                                                    binding.backButton.setOnClickListener(new PrayerTimingsClickListener(this, 3));
                                                                                                                    binding.previousButton.setOnClickListener(new PrayerTimingsClickListener(this, 4));
                                                                                                                    binding.nextButton.setOnClickListener(new PrayerTimingsClickListener(this, 5));
                                                                                                                    binding.settingsButton.setOnClickListener(new PrayerTimingsClickListener(this, 6));
                                                                                                                    binding.shareRow.setOnClickListener(new PrayerTimingsClickListener(this, 7));
                                                                                                                    binding.settingButton.setOnClickListener(new PrayerTimingsClickListener(this, 8));
                                                                                                                    // Posted to the scroll view, the task runs after
                                                                                                                    // onCreate returns, once the view's queued messages
                                                                                                                    // reach it.
                                                                                                                    binding.scrollView.post(new DelayedActionTask(this, 9));
                                                                                                                    // Raises the ring above its siblings in drawing
                                                                                                                    // order.
                                                                                                                    binding.prayerRoundTimings.bringToFront();
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Request 1004 with its first result granted (0 is PackageManager.PERMISSION_GRANTED) fetches
     * the location. An empty result array, as when the request is cancelled, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1004 && grantResults.length > 0 && grantResults[0] == 0) {
            locationUpdater.requestLastLocation();
        }
    }

    /**
     * Every return to the screen recomputes the times, so the current prayer and the countdown
     * catch up with the clock. The share row is then enabled again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPrayerTimes();
        binding.shareRow.setEnabled(true);
    }

    /**
     * Recomputes the screen and then calls f_2.b0 with the activity, the same pair of steps that
     * setVisible ends with.
     */
    @Override
    public void onUpdate() {
        refreshPrayerTimes();
        com.bumptech.glide.f_2.b0(this);
    }
}
