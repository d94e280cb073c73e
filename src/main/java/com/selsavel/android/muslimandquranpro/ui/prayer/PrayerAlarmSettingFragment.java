/*
 * Builds and drives a screen for one prayer's alarm settings. onCreateView looks up every required
 * view, wraps them in a MainLayoutBinding, wires switch and click listeners, reads the date and
 * prayer index from the arguments and seeds default timing settings if none are stored.
 * updatePrayerViews then rebuilds the day's prayer times, puts a derived time in front of the
 * first one, fills the labels and switches from the stored alarm settings and calls scheduleAlarm.
 * scheduleAlarm starts a countdown toward that prayer's time today or measures how far it has
 * passed. onHiddenChanged repeats the refresh, onDestroy cancels both timers, and the two show
 * methods open sub-screens through the navigator.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.MainLayoutBinding;
import app.prayer.PrayerTimesRepository;
import app.prayer.model.ReminderSettings;
import app.core.PrayerTimesCalculator;
import app.bridge.ViewFinder;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.CountdownTimer;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Depends on onAttach having filled activity before onCreateView runs, and on arguments holding
 * "date" and "num"; the Fragment lifecycle guarantees onAttach comes first.
 */
public class PrayerAlarmSettingFragment extends Fragment {

    /**
     * Host activity captured in onAttach; used as the Context for preferences and as the navigator
     * fallback when there is no parent fragment.
     */
    public FragmentActivity activity;
    /**
     * Per-prayer alarm settings reloaded from preferences on every updatePrayerViews call and
     * indexed by the same prayer index as the time list and name array.
     */
    public ArrayList<AlarmSettings> prayerAlarms;
    /**
     * Index of the prayer shown, taken from the "num" argument; reused by onHiddenChanged and
     * forwarded to the sound and snooze sub-screens.
     */
    public int prayerIndex;
    /**
     * Date passed in through the "date" argument; it is the day for which prayer times are
     * calculated, and updatePrayerViews never changes it because it declares its own local
     * calendar.
     */
    public Calendar cal;
    /**
     * Navigator used to replace this screen with a sub-screen; it is the parent fragment when one
     * exists, otherwise the activity.
     */
    public HomeNavigator listener;
    /**
     * Wrapper around the inflated views, assigned in onCreateView and set to null in onDestroy, so
     * view updates only work between those two calls.
     */
    public MainLayoutBinding binding;
    /**
     * Countdown started by scheduleAlarm when the prayer time is still ahead; cancelled before
     * each reschedule and in onDestroy.
     */
    public CountDownTimer timer;
    /**
     * Copied from the stored timing settings in onCreateView.
     */
    public Boolean isImsakEnabled;
    /**
     * Countdown started by scheduleAlarm when the prayer time has already passed today; cancelled
     * before each reschedule and in onDestroy.
     */
    public CountdownTimer alarmTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host ask this fragment to build and handle options menu items.
        setHasOptionsMenu(true);

    }

    /**
     * Binds the views, attaches listeners and loads settings, then calls updatePrayerViews. If any
     * required view is missing, the matching null check fails, control leaves the nesting, and the
     * method throws instead of returning a view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_prayer_alarm_setting, container, false);
        // Before each lookup, i is set to the ID being looked up, so when a lookup returns null
        // the last assigned ID is the missing one and the code after the nesting can name it.
        int i = R.id.alarm_time;
        // ViewFinder.findView receives the ID and the inflated root; each result is cast to the
        // exact widget type the layout must use, so a view of another class there would raise
        // ClassCastException.
        LinearLayout alarmTime = (LinearLayout) ViewFinder.findView(i, view);
        if (alarmTime != null) {
            i = R.id.cross_img;
            ImageView crossImg = (ImageView) ViewFinder.findView(i, view);
            if (crossImg != null) {
                i = R.id.layout_enable;
                LinearLayout layoutEnable = (LinearLayout) ViewFinder.findView(i, view);
                if (layoutEnable != null) {
                    i = R.id.layout_pre;
                    LinearLayout layoutPre = (LinearLayout) ViewFinder.findView(i, view);
                    if (layoutPre != null) {
                        i = R.id.layout_remind;
                        LinearLayout layoutRemind = (LinearLayout) ViewFinder.findView(i, view);
                        if (layoutRemind != null) {
                            i = R.id.layout_snooze;
                            RelativeLayout layoutSnooze = (RelativeLayout) ViewFinder.findView(i, view);
                            if (layoutSnooze != null) {
                                i = R.id.layout_snooze1;
                                RelativeLayout layoutSnooze1 = (RelativeLayout) ViewFinder.findView(i, view);
                                if (layoutSnooze1 != null) {
                                    i = R.id.layout_sound;
                                    RelativeLayout layoutSound = (RelativeLayout) ViewFinder.findView(i, view);
                                    if (layoutSound != null) {
                                        i = R.id.layout_sound1;
                                        RelativeLayout layoutSound1 = (RelativeLayout) ViewFinder.findView(i, view);
                                        if (layoutSound1 != null) {
                                            i = R.id.layout_time;
                                            RelativeLayout layoutTime = (RelativeLayout) ViewFinder.findView(i, view);
                                            if (layoutTime != null) {
                                                i = R.id.main_header;
                                                // This view and a few others (the scroll view, the
                                                // two title texts, the notification switches) only
                                                // have to exist; they are checked but not handed to
                                                // the binding.
                                                if ((LinearLayout) ViewFinder.findView(i, view) != null) {
                                                    i = R.id.next;
                                                    ImageView next = (ImageView) ViewFinder.findView(i, view);
                                                    if (next != null) {
                                                        i = R.id.previous;
                                                        ImageView previous = (ImageView) ViewFinder.findView(i, view);
                                                        if (previous != null) {
                                                            i = R.id.scrollView;
                                                            if ((NestedScrollView) ViewFinder.findView(i, view) != null) {
                                                                i = R.id.snooze;
                                                                TextView snooze = (TextView) ViewFinder.findView(i, view);
                                                                if (snooze != null) {
                                                                    i = R.id.snooze1;
                                                                    TextView snooze1 = (TextView) ViewFinder.findView(i, view);
                                                                    if (snooze1 != null) {
                                                                        i = R.id.snooze1_title;
                                                                        if ((TextView) ViewFinder.findView(i, view) != null) {
                                                                            i = R.id.snooze_title;
                                                                            if ((TextView) ViewFinder.findView(i, view) != null) {
                                                                                i = R.id.sound;
                                                                                TextView sound = (TextView) ViewFinder.findView(i, view);
                                                                                if (sound != null) {
                                                                                    i = R.id.sound1;
                                                                                    TextView sound1 = (TextView) ViewFinder.findView(i, view);
                                                                                    if (sound1 != null) {
                                                                                        i = R.id.sound1_title;
                                                                                        if ((TextView) ViewFinder.findView(i, view) != null) {
                                                                                            i = R.id.sound_title;
                                                                                            if ((TextView) ViewFinder.findView(i, view) != null) {
                                                                                                i = R.id.switch_alarm;
                                                                                                SwitchCompat switchAlarm = (SwitchCompat) ViewFinder.findView(i, view);
                                                                                                if (switchAlarm != null) {
                                                                                                    i = R.id.switch_noti;
                                                                                                    if ((SwitchCompat) ViewFinder.findView(i, view) != null) {
                                                                                                        i = R.id.switch_post_noti;
                                                                                                        if ((SwitchCompat) ViewFinder.findView(i, view) != null) {
                                                                                                            i = R.id.switch_pre;
                                                                                                            SwitchCompat switchPre = (SwitchCompat) ViewFinder.findView(i, view);
                                                                                                            if (switchPre != null) {
                                                                                                                i = R.id.switch_remind;
                                                                                                                SwitchCompat switchRemind = (SwitchCompat) ViewFinder.findView(i, view);
                                                                                                                if (switchRemind != null) {
                                                                                                                    i = R.id.time;
                                                                                                                    TextView time = (TextView) ViewFinder.findView(i, view);
                                                                                                                    if (time != null) {
                                                                                                                        i = R.id.time_title;
                                                                                                                        if ((TextView) ViewFinder.findView(i, view) != null) {
                                                                                                                            i = R.id.tv_alarm;
                                                                                                                            TextView tvAlarm = (TextView) ViewFinder.findView(i, view);
                                                                                                                            if (tvAlarm != null) {
                                                                                                                                i = R.id.tv_info1;
                                                                                                                                TextView tvInfo1 = (TextView) ViewFinder.findView(i, view);
                                                                                                                                if (tvInfo1 != null) {
                                                                                                                                    i = R.id.tv_log_detail;
                                                                                                                                    TextView tvLogDetail = (TextView) ViewFinder.findView(i, view);
                                                                                                                                    if (tvLogDetail != null) {
                                                                                                                                        i = R.id.tv_log_heading;
                                                                                                                                        TextView tvLogHeading = (TextView) ViewFinder.findView(i, view);
                                                                                                                                        if (tvLogHeading != null) {
                                                                                                                                            i = R.id.tv_log_title;
                                                                                                                                            TextView tvLogTitle = (TextView) ViewFinder.findView(i, view);
                                                                                                                                            if (tvLogTitle != null) {
                                                                                                                                                i = R.id.tv_time;
                                                                                                                                                TextView tvTime = (TextView) ViewFinder.findView(i, view);
                                                                                                                                                if (tvTime != null) {
                                                                                                                                                    i = R.id.tv_time_title;
                                                                                                                                                    TextView tvTimeTitle = (TextView) ViewFinder.findView(i, view);
                                                                                                                                                    if (tvTimeTitle != null) {
                                                                                                                                                        i = R.id.tv_title;
                                                                                                                                                        TextView tvTitle = (TextView) ViewFinder.findView(i, view);
                                                                                                                                                        if (tvTitle != null) {
                                                                                                                                                            i = R.id.tv_title1;
                                                                                                                                                            TextView tvTitle1 = (TextView) ViewFinder.findView(i, view);
                                                                                                                                                            if (tvTitle1 != null) {
                                                                                                                                                                // Reached only after every lookup succeeds. The root
                                                                                                                                                                // is cast to RelativeLayout, so the layout's top
                                                                                                                                                                // element must be one, and the widgets are passed in
                                                                                                                                                                // a fixed order that the binding's constructor
                                                                                                                                                                // relies on.
                                                                                                                                                                binding = new MainLayoutBinding((RelativeLayout) view,
                                                                                                                                                                        alarmTime,
                                                                                                                                                                        crossImg,
                                                                                                                                                                        layoutEnable,
                                                                                                                                                                        layoutPre,
                                                                                                                                                                        layoutRemind,
                                                                                                                                                                        layoutSnooze,
                                                                                                                                                                        layoutSnooze1,
                                                                                                                                                                        layoutSound,
                                                                                                                                                                        layoutSound1,
                                                                                                                                                                        layoutTime,
                                                                                                                                                                        next,
                                                                                                                                                                        previous,
                                                                                                                                                                        snooze,
                                                                                                                                                                        snooze1,
                                                                                                                                                                        sound,
                                                                                                                                                                        sound1,
                                                                                                                                                                        switchAlarm,
                                                                                                                                                                        switchPre,
                                                                                                                                                                        switchRemind,
                                                                                                                                                                        time,
                                                                                                                                                                        tvAlarm,
                                                                                                                                                                        tvInfo1,
                                                                                                                                                                        tvLogDetail,
                                                                                                                                                                        tvLogHeading,
                                                                                                                                                                        tvLogTitle,
                                                                                                                                                                        tvTime,
                                                                                                                                                                        tvTimeTitle,
                                                                                                                                                                        tvTitle,
                                                                                                                                                                        tvTitle1);
                                                                                                                                                                // A parent fragment takes priority over the activity
                                                                                                                                                                // as navigator; in both cases the cast throws
                                                                                                                                                                // ClassCastException if the host does not implement
                                                                                                                                                                // HomeNavigator.
                                                                                                                                                                if (getParentFragment() != null) {
                                                                                                                                                                    listener = (HomeNavigator) getParentFragment();
                                                                                                                                                                } else {
                                                                                                                                                                    listener = (HomeNavigator) activity;
                                                                                                                                                                }

                                                                                                                                                                ((SwitchCompat) binding.secondSection).setOnCheckedChangeListener(new PrayerAlarmCheckListener(this, 0));
                                                                                                                                                                ((SwitchCompat) binding.thirdSection).setOnCheckedChangeListener(new PrayerAlarmCheckListener(this, 1));
                                                                                                                                                                ((SwitchCompat) binding.firstWidget).setOnCheckedChangeListener(new PrayerAlarmCheckListener(this, 2));


                                                                                                                                                                // getArguments must not be null here, or the next
                                                                                                                                                                // reads throw NullPointerException. A missing "date"
                                                                                                                                                                // reads as 0, which is the 1970 epoch, and a missing
                                                                                                                                                                // "num" reads as 0, the first prayer.
                                                                                                                                                                Bundle bundle = getArguments();
                                                                                                                                                                Date cdate = new Date();
                                                                                                                                                                cdate.setTime(bundle.getLong("date"));
                                                                                                                                                                // Set before updatePrayerViews so that call and
                                                                                                                                                                // later refreshes use the same index.
                                                                                                                                                                prayerIndex = bundle.getInt("num");

                                                                                                                                                                // clear resets all fields, then setTime fills them
                                                                                                                                                                // from the passed instant, so the field holds the
                                                                                                                                                                // instant from the arguments in the default time
                                                                                                                                                                // zone.
                                                                                                                                                                cal = Calendar.getInstance();
                                                                                                                                                                cal.clear();
                                                                                                                                                                cal.setTime(cdate);

                                                                                                                                                                // Opens the app's private preferences file directly;
                                                                                                                                                                // the same key is later read again through
                                                                                                                                                                // AppSharedPreferences in updatePrayerViews.
                                                                                                                                                                SharedPreferences preferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                                                                                                                                                                SharedPreferences.Editor edit = preferences.edit();

                                                                                                                                                                // A null result means timing settings were never
                                                                                                                                                                // saved, so a default model is written before anyone
                                                                                                                                                                // tries to read it.
                                                                                                                                                                String timingsSettingsJson = preferences.getString("prayer_timings_settings_details", null);


                                                                                                                                                                if (timingsSettingsJson == null) {
                                                                                                                                                                    PrayerTimeSettingsModel prayerTimeSettingsModel = new PrayerTimeSettingsModel();
                                                                                                                                                                    Gson gson = new Gson();
                                                                                                                                                                    String prayerTimeSettingsModelJson = gson.toJson(prayerTimeSettingsModel);
                                                                                                                                                                    edit.putString("prayer_timings_settings_details", prayerTimeSettingsModelJson);
                                                                                                                                                                    // apply updates the in-memory preferences at once
                                                                                                                                                                    // and writes to disk later, so the read just below
                                                                                                                                                                    // already sees the default JSON.
                                                                                                                                                                    edit.apply();
                                                                                                                                                                }

                                                                                                                                                                Gson gson = new Gson();
                                                                                                                                                                // After the seeding above, the key always has a
                                                                                                                                                                // value, and that string goes to c_2.l together with
                                                                                                                                                                // the model class and a Gson instance; the result is
                                                                                                                                                                // cast to PrayerTimeSettingsModel.
                                                                                                                                                                PrayerTimeSettingsModel prayerTimeSettings = (PrayerTimeSettingsModel) c_2.l(PrayerTimeSettingsModel.class, gson, preferences.getString("prayer_timings_settings_details", null));
                                                                                                                                                                isImsakEnabled = prayerTimeSettings.isImsakEnabled();

                                                                                                                                                                // Must run after binding, cal and prayerIndex are
                                                                                                                                                                // set, since it reads all three.
                                                                                                                                                                updatePrayerViews(prayerIndex);


                                                                                                                                                                // The integers 0 to 7 passed with this fragment tell
                                                                                                                                                                // the shared click-listener class which view was
                                                                                                                                                                // tapped; each view gets its own code.
                                                                                                                                                                binding.seventhSection.setOnClickListener(new PrayerAlarmSettingClickListener(this, 2));
                                                                                                                                                                binding.fourthSection.setOnClickListener(new PrayerAlarmSettingClickListener(this, 3));
                                                                                                                                                                binding.sixthSection.setOnClickListener(new PrayerAlarmSettingClickListener(this, 4));
                                                                                                                                                                binding.contentContainer.setOnClickListener(new PrayerAlarmSettingClickListener(this, 5));
                                                                                                                                                                binding.fifthSection.setOnClickListener(new PrayerAlarmSettingClickListener(this, 6));
                                                                                                                                                                binding.middleView.setOnClickListener(new PrayerAlarmSettingClickListener(this, 7));
                                                                                                                                                                binding.firstSection.setOnClickListener(new PrayerAlarmSettingClickListener(this, 0));
                                                                                                                                                                binding.leadingView.setOnClickListener(new PrayerAlarmSettingClickListener(this, 1));

                                                                                                                                                                // The only normal exit; every other path ends in the
                                                                                                                                                                // exception below.
                                                                                                                                                                return view;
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

        // i still holds the ID of the lookup that returned null, so getResourceName turns it into
        // a readable resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView and updatePrayerViews use activity and run after
        // attachment.
        activity = getActivity();
    }

    /**
     * With show and hide transactions the view is not rebuilt, so this is where the screen picks
     * up changes saved to preferences while it was hidden.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only the shown case refreshes; hiding leaves the running timers as they are.
        if (!hidden) {
            // Fragment is shown, update the layout
            updatePrayerViews(prayerIndex);
        }
    }

    /**
     * Rebuilds all labels and switches for prayer ind and restarts the countdown. ind indexes
     * three lists that must agree: the time list after one entry is inserted at the front, the
     * prayer name array, and the alarm settings list, and each must hold more than ind entries or
     * an index exception is thrown.
     */
    public final void updatePrayerViews(int ind) {
        // Every call reads fresh values, so changes saved by other screens show up on the next
        // refresh.
        AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
        prayerAlarms = preferences.getPrayerAlarmSettings();
        CityModel cityDetails = preferences.getCityDetails();
        PrayerTimeSettingsModel prayerTimeSettings = preferences.getPrayerTimingsSettingsDetails();

        PrayerTimesCalculator calculator = new PrayerTimesCalculator();
        // Method index 1 takes a CalculationMethod from c_2.j(1), and the next step passes it to
        // c_2.y with the settings; any other index is used as a position in the list from c_2.r().
        calculator.prayerSettings = 

                prayerTimeSettings.getCalMethodIndex() == 1 ? (CalculationMethod) c_2.j(1) : c_2.r().get(prayerTimeSettings.getCalMethodIndex());

        if (prayerTimeSettings.getCalMethodIndex() == 1) {
            c_2.y(prayerTimeSettings, calculator.prayerSettings);
        }

        // The time format decides how the calculator formats the strings, and the same value picks
        // the parse pattern below, so both must agree.
        calculator.timeFormat = preferences.getTimeFormat();
        calculator.highLatitudeMethod = prayerTimeSettings.getHighLatitudeMethod();
        calculator.asrSchool = prayerTimeSettings.getAsarCalculationIndex();
        // Set last, after all other calculator fields are filled, because c_2.d receives the
        // calculator as well as the settings.
        calculator.adjustmentMode = c_2.d(prayerTimeSettings, calculator);

        // Times are for the field cal, the day from the arguments, at the city's coordinates and
        // time zone; the result is a list of formatted time strings.
        ArrayList<String> prayerTimes = calculator.getPrayerTimes(cal, cityDetails.getLatitude(), cityDetails.getLongitude(), cityDetails.getTimeZone(), PrayerTimesRepository.loadVerifiedTimes(activity, cal));

        // Entry 0 of the calculator's list is the time from which the extra leading entry is
        // derived.
        String fajr = prayerTimes.get(0);

        DateFormat dateFormat;

        // 0 means 12-hour format. Locale.US fixes the AM/PM markers, so parsing and formatting
        // agree with each other whatever the device language.
        if (preferences.getTimeFormat() == 0) {
            dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        } else {
            dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        }

        try {

            // Only the time of day is parsed, so the Date lands on the formatter's default base
            // day; the date part is not used because only the reformatted time is kept.
            Date date = dateFormat.parse(fajr);

            // This local cal hides the field of the same name, so the field still holds the day
            // from the arguments.
            Calendar cal = Calendar.getInstance();

            cal.setTime(date);

            // The stored imsak value is divided by 60 with integer division before it is
            // subtracted as minutes; 600 gives 10 minutes and 630 also gives 10, so "05:10 AM"
            // becomes "05:00 AM".
            cal.add(Calendar.MINUTE, -(prayerTimeSettings.getImsakTime() / 60));

            // Inserting at position 0 shifts every calculated time up by one, so ind 1 now names
            // the first calculated time. If parsing failed, nothing is inserted and the list keeps
            // its original positions.
            prayerTimes.add(0, dateFormat.format(cal.getTime()));


        } catch (ParseException e) {
            // A parse failure is only logged; the refresh goes on with the list as the calculator
            // returned it.
            e.printStackTrace();
        }

        // The time string for the shown prayer, reused for the label and for scheduleAlarm.
        String str = prayerTimes.get(ind);

        // The name at position ind is put into the alarm title, the pre/post description and the
        // second title.
        String[] prayer = getResources().getStringArray(R.array._8_prayer_names);
        ((TextView) binding.trailingView).setText(getString(R.string._alarm,prayer[ind]));
       ((TextView) binding.secondItem).setText(getString(R.string.set_an_alarm_pre_or_post,prayer[ind]));

        ((TextView) binding.firstItem).setText(getString(R.string._alarm,prayer[ind]));

        // Restarts the countdown for the shown prayer, passing the same format code and string, so
        // the parse pattern there matches the one used here.
        scheduleAlarm(ind, preferences.getTimeFormat(), str);


        // Shows the raw time string from the list, in the user's chosen format.
        binding.thirdLabel.setText(str);


        // The snooze index doubles as the minute count in the plural string, so 5 shows the
        // "minute" plural with 5, and 0 shows "off".
        if (prayerAlarms.get(ind).getAlarmSnoozeIndex() == 0)  //off
           binding.titleText.setText(R.string.off);
        else
           binding.titleText.setText(getResources().getQuantityString(R.plurals.minute, prayerAlarms.get(ind).getAlarmSnoozeIndex(), prayerAlarms.get(ind).getAlarmSnoozeIndex()));

        

        // The stored sound selection is a position in this array, so it must be below the array's
        // length.
        String[] noti_channel = getResources().getStringArray(R.array.notification_channels);
        binding.firstLabel.setText(noti_channel[prayerAlarms.get(ind).getAlarmSoundSelection()]);
        ((SwitchCompat) binding.secondSection).setChecked(prayerAlarms.get(ind).isAlarmEnabled());
       ((SwitchCompat) binding.thirdSection).setChecked(prayerAlarms.get(ind).isPreAlarmEnabled());
        // Pre-alarm offsets in minutes by index: 0 to 5 count down from 30 to 5 before the prayer,
        // 6 to 11 count up from 5 to 30 after it.
        int[] numbers = {30, 25, 20, 15, 10, 5, 5, 10, 15, 20, 25, 30};
        // Index 2 gives "20 minutes before" and index 8 gives "15 minutes after"; an index above
        // 11 would overrun the table.
        if (prayerAlarms.get(ind).getPreAlarmTimeIndex() <= 5) { //before alarm time
            ((TextView) binding.fourthWidget).setText(getString(R.string._minutes_before, numbers[prayerAlarms.get(ind).getPreAlarmTimeIndex()], prayer[ind]));
        } else {//after alarm time
            ((TextView) binding.fourthWidget).setText(getString(R.string._minutes_after, numbers[prayerAlarms.get(ind).getPreAlarmTimeIndex()], prayer[ind]));
        }

        // Same rule as the main snooze label: 0 shows "off", and any other index is also the
        // minute count.
        if (prayerAlarms.get(ind).getPreAlarmSnoozeIndex() == 0) //off
            binding.subtitleText.setText(R.string.off);
        else
            binding.subtitleText.setText(getResources().getQuantityString(R.plurals.minute, prayerAlarms.get(ind).getPreAlarmSnoozeIndex(), prayerAlarms.get(ind).getPreAlarmSnoozeIndex()));

       // The pre-alarm sound index points into the same notification channel array as the main
       // alarm sound.
       binding.secondLabel.setText(noti_channel[prayerAlarms.get(ind).getPreSoundSelection()]);

        // Prayers 0, 2 and 7 have no prayer log, so that group is hidden; every other index shows
        // it and fills it below.
        if (ind == 0) {
            binding.secondGroup.setVisibility(View.GONE);
        }else if(ind==2){
            binding.secondGroup.setVisibility(View.GONE);
        }else if(ind==7){
            binding.secondGroup.setVisibility(View.GONE);
        }
        else {
            binding.secondGroup.setVisibility(View.VISIBLE);

            // Maps the prayer index to a position in the individual reminder list: 1 gives 0 and 3
            // to 6 give 1 to 4, since 0 and 2 never reach here.
            int index_log = 0;
            // Both 1 and 3 would give a low value; only index 1 keeps 0, so the five log prayers
            // fill positions 0 to 4 without gaps.
            if (ind != 1) {
                index_log = ind - 2;
            }

            ((TextView) binding.secondWidget).setText(getString(R.string._prayer_log, prayer[ind]));
            ((TextView) binding.thirdWidget).setText(getString(R.string.remind_me_to_log_prayer, prayer[ind]));
            ((TextView) binding.thirdItem).setText(getString(R.string.prayer_remind_details, prayer[ind], prayer[ind]));

            // The log reminder switch reflects the stored per-prayer flag at index_log; the list
            // needs at least five entries for index 6 to work.
            ReminderSettings logSettings = preferences.getCalviVelSettings();

            ((SwitchCompat) binding.firstWidget).setChecked(logSettings.getIndividualReminders().get(index_log));

        }
    }

    /**
     * Both timers are cancelled before the binding is dropped so their callbacks do not keep
     * running against this fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (alarmTimer != null) {
            alarmTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Cleared last, after the timers stop; any later updatePrayerViews call would fail on the
        // null binding.
        this.binding = null;
    }

    /**
     * Turns the prayer time string into a moment on the current device date and starts one of two
     * countdowns. time_i must be the same format code that produced the string, or parsing throws
     * and nothing is scheduled.
     */
    public final void scheduleAlarm(int ind, int time_i, String time) {

        SimpleDateFormat format;
        Date alarmDate;
        // calendar1 is the current moment, and its day, month and year become the date of the
        // alarm, whatever day the screen is showing.
        Calendar calendar1 = Calendar.getInstance();
        int day = calendar1.get(Calendar.DAY_OF_MONTH);
        int month = calendar1.get(Calendar.MONTH);
        int year = calendar1.get(Calendar.YEAR);


        try {

            // Same format rule as the refresh: 0 parses "hh:mm a" and anything else parses
            // "HH:mm".
            if (time_i == 0) { //12h
                format = new SimpleDateFormat("hh:mm a", Locale.US);
            } else { //24h
                format = new SimpleDateFormat("HH:mm", Locale.US);
            }

            alarmDate = format.parse(time);

            // Only the hour (0 to 23) and minute are taken from the parsed time; any date it
            // carries is dropped.
            int hour = alarmDate.getHours();
            int minutes = alarmDate.getMinutes();

            Calendar alarmCalendar = Calendar.getInstance();
            // Clearing first leaves seconds and milliseconds at zero, so the alarm falls exactly
            // on the minute.
            alarmCalendar.clear();

            alarmCalendar.set(Calendar.YEAR,year);
            alarmCalendar.set(Calendar.MONTH,month);
            alarmCalendar.set(Calendar.DAY_OF_MONTH,day);
            alarmCalendar.set(Calendar.HOUR_OF_DAY,hour);
            alarmCalendar.set(Calendar.MINUTE,minutes);

            // AM_PM 0 is AM, so for prayer 7 a time before noon is taken as belonging to tomorrow;
            // "00:30" becomes tomorrow at 00:30.
            if (ind == 7 && alarmCalendar.get(Calendar.AM_PM) == 0) {

                alarmCalendar.add(Calendar.DATE, 1);
            }

            // Now minus alarm: negative means the alarm is still ahead. At 14:00 with an alarm at
            // 15:30 it is -5,400,000 ms; at 16:00 with an alarm at 15:30 it is +1,800,000 ms.
            long alarmFutureMillis = calendar1.getTimeInMillis() - alarmCalendar.getTimeInMillis();

            // Both timers are cancelled before either branch runs, so at most one countdown stays
            // active after each call.
            if (alarmTimer != null) {
                alarmTimer.cancel(); // Cancel the previous timer if any
            }
            if (timer != null) {
                timer.cancel(); // Cancel the previous timer if any
            }

            // A value of exactly zero, alarm at the current millisecond, goes to the passed
            // branch.
            if (alarmFutureMillis < 0) {
                alarmFutureMillis = Math.abs(alarmFutureMillis);
                // The time is in the future
                timer = new PrayerCountdownTimer(this, alarmFutureMillis, time, ind, time_i).start();

            } else {

                // The time has already passed
                // So calculate the alarm time for the next day

                Calendar calendarNextDay = Calendar.getInstance();
                // Rebuilds today's date and alarm time without the prayer 7 shift, then moves it
                // forward one day.
                calendarNextDay.clear();
                calendarNextDay.set(year, month, day, hour, minutes);
                calendarNextDay.add(Calendar.DATE, 1);

                // The span from today's alarm to tomorrow's, normally 86,400,000 ms; a
                // daylight-saving change between the two days makes it an hour shorter or longer.
                long millisUntilNextAlarm = calendarNextDay.getTimeInMillis() - alarmCalendar.getTimeInMillis();

                // The elapsed time since the alarm (positive here) and the span to the next one
                // are both handed to CountdownTimer with code 2, and the fragment itself is passed
                // too.
                alarmTimer = new CountdownTimer(this, alarmFutureMillis, millisUntilNextAlarm, 2);
                alarmTimer.start();

            }

        } catch (ParseException e) {
            // On a parse failure both old timers are left as they were, because the cancels come
            // after the parse.
            e.printStackTrace();
        }
    }

    /**
     * Opens the sound sub-screen for the current prayer. The flag tells it whether to edit the
     * pre-alarm sound (true) or the main alarm sound (false).
     */
    public final void showSoundSettings(boolean bool) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPreSetting", bool);
        bundle.putInt("num", prayerIndex);
        Fragment fragment = new PrayerSoundSettingFragment();
        fragment.setArguments(bundle);
        // Navigation goes through the listener chosen in onCreateView, so this fails if called
        // before onCreateView has run.
        listener.replaceFragment(fragment, 2);
    }

    /**
     * Opens the snooze sub-screen the same way as the sound screen, with the same pre-alarm flag
     * and the prayer index as "num".
     */
    public final void showSnoozeSettings(boolean bool) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPreSetting", bool);
        bundle.putInt("num", prayerIndex);
        Fragment fragment = new PrayerSnoozeSettingFragment();
        fragment.setArguments(bundle);
        listener.replaceFragment(fragment, 2);
    }
}
