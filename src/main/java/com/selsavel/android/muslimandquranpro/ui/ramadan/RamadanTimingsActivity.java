/*
 * Shows a 30-row list of two daily timings for the Ramadan that begins on or after the start of
 * the selected Gregorian year, computed from the saved city and prayer settings. onCreate checks
 * and binds the layout views and builds the list of selectable years. It then sets currentDate and
 * selectedYear before calling loadRamadanTimings, which needs both and replaces the adapter's
 * items. The banner ad is loaded or removed on each resume depending on premium status, and it is
 * paused and destroyed along with the activity. onResult removes the banner and hides its
 * container.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import app.bridge.ViewFinder;
import app.clicks.AppUtils;
import app.core.PrayerTimesCalculator;
import app.media.DimensionUtils;
import app.prayer.PrayerTimesRepository;
import app.subscription.ResultCallback;
import app.text.StringUtils;
import recycler.RecyclerViewUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RamadanTimingsActivity extends AppCompatActivity implements ResultCallback {

    public static final int DEFAULT_INDEX = 0;
    public FastingAdapter adapter;
    /**
     * Year labels run from 622 up to the year 1500 years from now, in order, so the position of a
     * year is the year minus 622.
     */
    public String[] years;
    public int lastMonthIndex;
    /**
     * Gregorian year whose Ramadan is listed; onCreate sets it to the current year before the
     * first load.
     */
    public int selectedYear;
    /**
     * First day of the listed Ramadan at midnight. loadRamadanTimings moves it forward one day per
     * row, so after a load it points one day past the last row.
     */
    public Calendar startDate;
    /**
     * Today at midnight, or the earliest supported date if today is earlier. It is used to flag
     * today's row by exact time equality.
     */
    public Calendar currentDate;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public SharedViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_ramadan_timings, null, false);

        // id of the first required view that could not be found
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id naming the first absent view for the code after the block to report. Views that are
        // only checked must exist, but they are not kept.
        missingId: {
            id = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.find(id, rootView);
            if (actionBack == null) break missingId;
            id = R.id.action_share;
            if ((ImageButton) ViewFinder.find(id, rootView) == null) break missingId;
            id = R.id.ad_container_view;
            RelativeLayout adContainer = (RelativeLayout) ViewFinder.find(id, rootView);
            if (adContainer == null) break missingId;
            id = R.id.arrow;
            if ((ImageView) ViewFinder.find(id, rootView) == null) break missingId;
            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewFinder.find(id, rootView);
            if (header == null) break missingId;
            id = R.id.layout_upgrade;
            ConstraintLayout layoutUpgrade = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (layoutUpgrade == null) break missingId;
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.premium;
            if ((ImageView) ViewFinder.find(id, rootView) == null) break missingId;
            id = R.id.rv_data;
            RecyclerView rvData = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvData == null) break missingId;
            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewFinder.find(id, rootView);
            if (subTitle == null) break missingId;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.find(id, rootView);
            if (title == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.find(id, rootView);
            if (toolbar == null) break missingId;
            id = R.id.topBar;
            if ((LinearLayout) ViewFinder.find(id, rootView) == null) break missingId;
            id = R.id.tv_premium;
            if ((TextView) ViewFinder.find(id, rootView) == null) break missingId;
            id = R.id.tv_premium_desc;
            if ((TextView) ViewFinder.find(id, rootView) == null) break missingId;

            binding = new SharedViewBinding(rootLayout, actionBack, adContainer, header, layoutUpgrade, rvData, subTitle, title, toolbar);
            setContentView(rootLayout);

            setSupportActionBar((Toolbar) binding.h);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) binding.g).setText(getString(R.string.ramadan_timings));

            adapter = new FastingAdapter();
            RecyclerViewUtils.setup((RecyclerView) binding.e);
            ((RecyclerView) binding.e).setAdapter(adapter);

            // An intent extra can open the subscription sheet on arrival; when the extra is absent
            // it defaults to false.
            if (this.getIntent().getBooleanExtra("display_subscription", false)) {
                showSubscriptionSheet();
            }

            Calendar dateTemp = Calendar.getInstance();
            dateTemp.add(Calendar.YEAR, 1500);
            IslamicCalendar islamicCal = new IslamicCalendar();
            islamicCal.setTime(dateTemp.getTime());
            // If Y is the year 1500 years from now, the range 622 to Y holds Y - 621 years, which
            // sizes the array exactly for the loop below.
            this.years = new String[dateTemp.get(Calendar.YEAR) - 621];

            int index = 0;
            for (int i = 622; i <= dateTemp.get(Calendar.YEAR); i++) {
                // years from 622 up to 1500 years from now
                this.years[index] = String.valueOf(i);
                index++;
            }

            // if the current date is before the earliest supported date, use that date instead
            Calendar startIslamicCalendar = StringUtils.createCalendar(622, 6, 16);
            currentDate = Calendar.getInstance();
            int curMonth = currentDate.get(Calendar.MONTH);
            int curYear = currentDate.get(Calendar.YEAR);
            int curDateVal = currentDate.get(Calendar.DAY_OF_MONTH);
            // Clearing and then setting only year, month and day zeroes the time fields. startDate
            // is also built at midnight, so the later compareTo between the two can match exactly.
            currentDate.clear();
            currentDate.set(curYear, curMonth, curDateVal);
            if (currentDate.before(startIslamicCalendar)) {
                currentDate.clear();
                currentDate.set(startIslamicCalendar.get(Calendar.YEAR),
                        startIslamicCalendar.get(Calendar.MONTH),
                        startIslamicCalendar.get(Calendar.DAY_OF_MONTH));
            }

            selectedYear = currentDate.get(Calendar.YEAR);
            loadRamadanTimings();

            ((ImageButton) binding.a).setOnClickListener(new RamadanTimingsClickListener(this, 0));
            ((LinearLayout) binding.c).setOnClickListener(new RamadanTimingsClickListener(this, 1));
            ((ConstraintLayout) binding.d).setOnClickListener(new RamadanTimingsClickListener(this, 2));

            // The screen width in pixels divided by density gives the width in dp that the
            // adaptive banner call expects. The banner height it returns in dp is converted back
            // to pixels for the container's layout height.
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            int widthPixels = displayMetrics.widthPixels;
            int adWidth = (int) (widthPixels / displayMetrics.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            int adHeightInPixels = (int) DimensionUtils.dpToPx(this, adSize.getHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeightInPixels);
            ((ConstraintLayout) binding.d).setLayoutParams(params);
            return;
        }
        // This is reached only by a break above, and the message carries the resource name of the
        // missing ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResult() {
        // Drops any banner and hides its container; unlike onResume, this does not check premium
        // status.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        ((RelativeLayout) binding.b).setVisibility(View.GONE);
    }

    public final void showSubscriptionSheet() {
        SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        sheet.setArguments(bundle);
        // The sheet is shown only when none with this tag is already attached, so repeated calls
        // do not stack sheets.
        if (getSupportFragmentManager().findFragmentByTag(
                "SubscriptionBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "SubscriptionBottomSheet");
        }
    }

    public final void loadRamadanTimings() {
        Calendar startIslamicCalendar = Calendar.getInstance();
        startIslamicCalendar.clear();

        startIslamicCalendar.set(Calendar.YEAR, selectedYear);
        Calendar dateTemp = Calendar.getInstance();
        dateTemp.add(Calendar.YEAR, 1500);
        // The first year starts at the same July 16 lower bound that onCreate uses. The last year
        // starts at today's month and day, which is the end of the range, and every other year
        // starts at January 1.
        if (selectedYear == 622) {
            startIslamicCalendar.set(Calendar.MONTH, Calendar.JULY);
            startIslamicCalendar.set(Calendar.DAY_OF_MONTH, 16);
        } else if (selectedYear == dateTemp.get(Calendar.YEAR)) {
            startIslamicCalendar.set(Calendar.MONTH, dateTemp.get(Calendar.MONTH));
            startIslamicCalendar.set(Calendar.DAY_OF_MONTH, dateTemp.get(Calendar.DAY_OF_MONTH));
        } else {
            startIslamicCalendar.set(Calendar.MONTH, Calendar.JANUARY);
            startIslamicCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        // first of Ramadan that begins on or after the start of the selected year
        android.icu.util.Calendar calendarIslamic = new IslamicCalendar();
        // java.util.Calendar field constants have the same values as ICU's, so YEAR, MONTH and
        // DAY_OF_MONTH here read and write the Islamic fields.
        calendarIslamic.setTime(startIslamicCalendar.getTime());
        int year = calendarIslamic.get(Calendar.YEAR);
        // If the start date is already past the first of Ramadan in its Islamic year, that Ramadan
        // began earlier, so the next Islamic year's Ramadan is taken instead. A start that falls
        // on Ramadan 1 itself keeps the current Islamic year.
        if (calendarIslamic.get(Calendar.MONTH) > IslamicCalendar.RAMADAN
                || (calendarIslamic.get(Calendar.MONTH) == IslamicCalendar.RAMADAN
                && calendarIslamic.get(Calendar.DAY_OF_MONTH) > 1)) {
            year++;
        }
        // Clearing before setting leaves the time at midnight, which the equality check against
        // currentDate relies on.
        calendarIslamic.clear();
        calendarIslamic.set(Calendar.YEAR, year);
        calendarIslamic.set(Calendar.MONTH, IslamicCalendar.RAMADAN);
        calendarIslamic.set(Calendar.DAY_OF_MONTH, 1);
        startDate = Calendar.getInstance();
        startDate.clear();
        startDate.setTime(calendarIslamic.getTime());

        AppSharedPreferences appSharedPreferences = new AppSharedPreferences(this, 0);
        CityModel cityModel = appSharedPreferences.getCityDetails();
        // When no city name is saved, the subtitle shows the unknown-city text followed by the
        // year.
        if (cityModel.getCityName() == null) {
            ((TextView) binding.f).setText(getString(R.string.unknown_city) + ", " + selectedYear);
        } else {
            ((TextView) binding.f).setText(cityModel.getCityName() + ", " + selectedYear);
        }

        // get prayer time settings from local storage
        PrayerTimeSettingsModel timeSettingsModel = appSharedPreferences.getPrayerTimingsSettingsDetails();

        // calculate prayer timings
        PrayerTimesCalculator calculator = new PrayerTimesCalculator();
        CalculationMethod prayerCalculation;
        // Index 1 builds its method by a separate path that also receives the saved settings; any
        // other index selects a method from a list by its position.
        if (timeSettingsModel.getCalMethodIndex() == 1) {
            prayerCalculation = (CalculationMethod) c_2.j(1);
            c_2.y(timeSettingsModel, prayerCalculation);

        } else {
            prayerCalculation = c_2.r().get(timeSettingsModel.getCalMethodIndex());
        }
        calculator.prayerSettings = prayerCalculation;
        calculator.timeFormat = appSharedPreferences.getTimeFormat();
        calculator.highLatitudeMethod = timeSettingsModel.getHighLatitudeMethod();
        calculator.asrSchool = timeSettingsModel.getAsarCalculationIndex();

        calculator.adjustmentMode = c_2.d(timeSettingsModel, calculator);

        List<String> prayerTimes;
        ArrayList<RamadanTiming> ramadanTimingList = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("dd MMMM-EEEE", Locale.US);

        for (int i = 0; i < 30; i++) {
            // Each day is computed for the saved city's latitude, longitude and time zone, passing
            // any verified times stored for that date.
            prayerTimes = calculator.getPrayerTimes(startDate, cityModel.getLatitude(), cityModel.getLongitude(), cityModel.getTimeZone(), PrayerTimesRepository.loadVerifiedTimes(this, startDate));

            // keep only the first two timings used by the list
            prayerTimes.remove(prayerTimes.size() - 1);
            prayerTimes.remove(prayerTimes.size() - 1);
            prayerTimes.remove(prayerTimes.size() - 2);
            prayerTimes.remove(prayerTimes.size() - 2);
            prayerTimes.remove(prayerTimes.size() - 2);

            DateFormat formatter;
            String imsakTime = prayerTimes.get(0);
            // The pattern follows the saved time format: 0 means 12-hour with AM/PM, and any other
            // value means 24-hour.
            if (appSharedPreferences.getTimeFormat() == 0) {
                formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            } else {
                formatter = new SimpleDateFormat("HH:mm", Locale.US);
            }
            //imsak
            try {
                Date date = formatter.parse(imsakTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // getImsakTime is divided by 60 with integer division, so a setting of 600 moves
                // the first time 10 minutes earlier and anything under 60 leaves it unchanged.
                // Only the time of day is formatted back, so going past midnight simply wraps.
                calendar.add(Calendar.MINUTE, -(timeSettingsModel.getImsakTime() / 60));
                prayerTimes.set(0, formatter.format(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The pattern puts a hyphen between the day-and-month part and the weekday, so date[0]
            // holds the day number and English month name and date[1] holds the English weekday
            // name.
            String[] date = df.format(startDate.getTime()).split("-");

            // compareTo returns 0 only for identical instants, so a single row is flagged when
            // today falls within these 30 days and none otherwise.
            if (currentDate.getTime().compareTo(startDate.getTime()) == 0) {
                ramadanTimingList.add(new RamadanTiming(date[0], date[1], prayerTimes.get(0), prayerTimes.get(1), true));
            } else {
                ramadanTimingList.add(new RamadanTiming(date[0], date[1], prayerTimes.get(0), prayerTimes.get(1), false));

            }

            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The whole list is replaced, and the adapter is told that everything changed.
        adapter.items = ramadanTimingList;
        adapter.notifyDataSetChanged();

    }

    @Override
    public final void onBackPressed() {
        // When this screen is the root of its task, back opens the home screen and finishes this
        // one instead of leaving the app.
        if (!isTaskRoot()) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(this, Home2Activity.class);
        startActivity(intent);
        finish();
    }

    public AdView adView;
    @Override public final void onDestroy() {
        super.onDestroy();
        // Destroying the banner and setting the field to null keeps later calls from using a
        // released banner.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
    @Override public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override public final void onResume() {
        super.onResume();
        // Premium status is checked on every resume. Without premium, a banner is loaded into the
        // ad container and the field takes whatever the load returns. With premium, any banner is
        // destroyed and the container is hidden.
        if (!((MyApplication) getApplication()).hasPremium()) {
            adView = MyApplication.loadBanner(this, (RelativeLayout) binding.b, adView);
        } else {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((RelativeLayout) binding.b).setVisibility(View.GONE);

        }

    }
}
