/*
 * Handles the radio groups on a settings screen and redraws the prayer-time home screen widgets. A
 * change in the time format group stores 0 or 1 under time_format, highlights the chosen button
 * and redraws the widgets. A change in the other group stores 0 or 1 under distance_format and
 * redraws nothing. drawWidgets builds three RemoteViews layouts in sequence. For each layout it
 * refills static lists on f_2 (names, today's entries, the next day's and the previous day's),
 * picks a starting index f_3 and a next/now flag g from the current time, writes the rows and
 * partially updates every instance of the matching provider. The blocks share those static fields
 * and the last block reuses the next-day list filled by the second block, so their order matters.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.RemoteViews;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider;
import app.tasks.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One instance is attached to each radio group. listenerType selects which pair of buttons
 * onCheckedChanged compares, and the fragment gives access to the view binding, the preference
 * editor and a context.
 */
public final class GeneralSettingRadioListener implements RadioGroup.OnCheckedChangeListener{

    /**
     * 0 selects the time format branch in onCheckedChanged. Any other value falls through to the
     * distance branch.
     */
    public final int listenerType;
    /**
     * Read again on every change for its binding, appPreferences.editor and requireContext(). The
     * listener holds no other state.
     */
    public final GeneralSettingFragment fragment;

    /**
     * Stores both arguments unchecked, so any int other than 0 makes this a distance-format
     * listener.
     */
    public GeneralSettingRadioListener(GeneralSettingFragment generalSettingFragment, int i) {
        this.listenerType = i;
        this.fragment = generalSettingFragment;
    }

    /**
     * i is the id of the button the group reports as checked. Each branch also requires
     * isChecked(), so a callback for a button that is not checked writes nothing to preferences.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {

        switch (listenerType) {

            case 0:
                GeneralSettingFragment settingFragment = fragment;

                // The 12-hour button stores 0 and the 24-hour button stores 1. drawWidgets tests
                // the value it gets for the time_format key against 0 to choose between looking
                // for AM in the text and parsing it with HH:mm.
                if (i == settingFragment.generalSettingsBinding.rbTimeFormat12.getId() && settingFragment.generalSettingsBinding.rbTimeFormat12.isChecked()) {
                    // Only the chosen button gets the rounded background. Resource id 0 clears the
                    // other button's background, so only one button looks selected at a time.
                    settingFragment.generalSettingsBinding.rbTimeFormat12.setBackgroundResource(R.drawable.bg_12_corners);
                    settingFragment.generalSettingsBinding.rbTimeFormat24.setBackgroundResource(0);
                    // The editor is cast from the fragment's preferences object. apply() updates
                    // the in-memory preferences at once and writes to disk later without blocking
                    // the UI thread.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) settingFragment.appPreferences.editor;
                    editor.putInt("time_format", 0);
                    editor.apply();
                } else if (i == settingFragment.generalSettingsBinding.rbTimeFormat24.getId() && settingFragment.generalSettingsBinding.rbTimeFormat24.isChecked()) {
                    settingFragment.generalSettingsBinding.rbTimeFormat24.setBackgroundResource(R.drawable.bg_12_corners);
                    settingFragment.generalSettingsBinding.rbTimeFormat12.setBackgroundResource(0);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) settingFragment.appPreferences.editor;
                    editor.putInt("time_format", 1);
                    editor.apply();
                }

                // Runs whether or not either branch matched, so the widgets are redrawn even when
                // no preference was written. requireContext() throws if the fragment is no longer
                // attached.
                drawWidgets(settingFragment.requireContext());
                break;

            // Every listenerType other than 0 lands here. The pattern is the same as the time
            // format branch, but it stores under distance_format and does not redraw the widgets.
            default: {

                GeneralSettingFragment generalSettingFragment = fragment;

                // Kilometer stores 0 and mile stores 1. The highlighted background moves to the
                // checked button the same way as for the time format buttons.
                if (i == generalSettingFragment.generalSettingsBinding.rbKilometer.getId() && generalSettingFragment.generalSettingsBinding.rbKilometer.isChecked()) {
                    generalSettingFragment.generalSettingsBinding.rbKilometer.setBackgroundResource(R.drawable.bg_12_corners);
                    generalSettingFragment.generalSettingsBinding.rbMile.setBackgroundResource(0);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) generalSettingFragment.appPreferences.editor;
                    editor.putInt("distance_format", 0);
                    editor.apply();
                } else if (i == generalSettingFragment.generalSettingsBinding.rbMile.getId() && generalSettingFragment.generalSettingsBinding.rbMile.isChecked()) {
                    generalSettingFragment.generalSettingsBinding.rbMile.setBackgroundResource(R.drawable.bg_12_corners);
                    generalSettingFragment.generalSettingsBinding.rbKilometer.setBackgroundResource(0);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) generalSettingFragment.appPreferences.editor;
                    editor.putInt("distance_format", 1);
                    editor.apply();
                }
                break;
            }
        }
    }

    /**
     * Draws the prayer times widgets of every style from today's times: Style1 Small, Style2 Extra Small
     * Landscape and Style3 Smallest here, the others through f_2. Their providers' updates call it too.
     */
    public static void drawWidgets(Context context) {
                // Three blocks follow, one per widget layout. Each block refreshes the shared
                // static fields on f_2 before choosing rows, then pushes its RemoteViews to every
                // instance of one provider class.
                String packageName = context.getPackageName();
                // The Style1 layout has five rows, each with a time view and a name view, and a
                // next/now label.
                int layoutId = R.layout.prayer_timings_style_1_small_appwidget_layout;
                RemoteViews views = new RemoteViews(packageName, layoutId);

                // e holds the names built from the array resource. The code reads indices 0 to 6,
                // and each name is shown beside the time at the same index of b, c or d.
                f_2.e=new ArrayList<>(c_2.t(context, R.array._7_prayer_names));
                f_2.b = new ArrayList<>();
                // This single Calendar is moved in place. b is filled with it as is, c after a +1
                // day step, and d after a -2 day step.
                Calendar today = Calendar.getInstance();
                f_2.b=f_2.t(context,today);

                f_2.c = new ArrayList<>();
                //tomorrow
                today.add(Calendar.DATE, 1);
                // The calendar now points one day ahead, so c is filled with the next day's
                // entries.
                f_2.c=f_2.t(context,today);

                f_2.d = new ArrayList<>();
                // Set the time to yesterday

                today.add(Calendar.DATE, -2);
                // The -2 undoes the earlier +1 and steps back one more day, so d is filled for the
                // previous day. Removing the +1 step would push d back two days.
                f_2.d=f_2.t(context,today);

                // g defaults to true, which labels the selected entry as next. It is set false
                // only inside the grace window after an entry, where that entry is shown as now.
                f_2.g=true;
                // Get the current date and time
                Calendar now = Calendar.getInstance();
                // isPM reports whether the previous day's entry 6 falls in the afternoon. If it
                // does, that entry stays on its own day. If not, it is timed on the current date
                // and treated as coming before today's entry 0.
                boolean isPM;
                // When the time_format value is 0, the 12-hour text is tested for AM. Any other
                // value means the text is parsed as HH:mm. Example: "9:15 PM" has no AM, so it
                // counts as PM. "21:15" parses to hour 21, which is at least 12.
                if (c_2.c(context, "Muslim&QuranProData", 0, 0, "time_format") == 0) {
                    // Determine if the time is AM or PM
                    isPM = !(f_2.d.get(6).contains("AM"));
                } else {
                    // Locale.US fixes the parsing rules. Only the hour of day is taken from the
                    // parsed Date, so the date part it carries does not matter.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                    try {
                        Date date = sdf.parse(f_2.d.get(6));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        isPM = calendar.get(Calendar.HOUR_OF_DAY) >= 12;
                    } catch (ParseException e) {
                        // Text that does not fit HH:mm is passed to c_2.m and the result is
                        // thrown. Since drawWidgets declares no checked exceptions, that result is
                        // unchecked, and it ends the call before any widget is updated.
                        throw c_2.m(e, e);
                    }
                }
                // PM case: all seven of today's entries, 0 to 6, are scanned with today's date.
                if (isPM) {
                    // Find the index of the next prayer based on the current time
                    int nextPrayerIndex = -1;
                    // Stops at the first entry whose Calendar from f_2.L, built with now, has a
                    // later millisecond value than now. nextPrayerIndex stays -1 when every entry
                    // has already passed.
                    for (int j = 0; j < 7; j++) {
                        Calendar prayerTime = f_2.L(f_2.b.get(j), now,context);

                        // Get the time in milliseconds of the prayer time
                        long prayerTimeMillis = prayerTime.getTimeInMillis();

                        // Get the current time in milliseconds
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis < prayerTimeMillis) {
                            nextPrayerIndex = j;
                            break;
                        }
                    }
                    // All of today's entries have passed, so the window runs from today's entry 6
                    // to the next day's entry 0. Example: entry 6 at 20:00 and next-day entry 0 at
                    // 05:00 give a 9 h gap with a midpoint of 00:30. At 20:40 both tests pass, so
                    // f_3 is 6 and g is false. At 21:10 the one-hour limit has passed, so f_3 is 7
                    // and g is true.
                    if (nextPrayerIndex == -1) {
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);

                        // tomorrow is a fresh Calendar one day after now, paired with the next
                        // day's entry 0. today has already been moved, so it is not reused here.
                        Calendar tomorrowPrayerTime = f_2.L(f_2.c.get(0), tomorrow,context);
                        long tomorrowPrayerTimeMillis = tomorrowPrayerTime.getTimeInMillis();
                        Calendar prayerTime = f_2.L(f_2.b.get(6), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long timeDiff = tomorrowPrayerTimeMillis - prayerTimeMillis;
                        long halfTimeDiff = prayerTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        // Both limits must hold: at most one hour after the entry, and not past
                        // the midpoint of the gap. With a gap under two hours the midpoint is the
                        // tighter limit. Example: an 80-minute gap ends the window 40 minutes
                        // after the entry.
                        if (currentTimeMillis <= prayerTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff) {
                            f_2.g=false;
                            // Within an hour after the prayer and before the midpoint: show it as the current prayer
                            f_2.f_3 = 6;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
// Set the time to the next day after midnight
                            nextMidnightTime.add(Calendar.DATE, 1);
                        } else {
                            f_2.g=true;
                            // Otherwise show the next prayer
                            f_2.f_3 = 7;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
// Set the time to the next day after midnight
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else {
                        // Calculate the time difference between the two prayer times
                        Calendar prayerTime = f_2.L(f_2.b.get(nextPrayerIndex), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        // For index 0 the entry before it is the previous day's entry 6, timed
                        // with a Calendar one day behind now. Any other index uses today's entry
                        // just before it.
                        if (nextPrayerIndex == 0) {
                            Calendar yesterday = Calendar.getInstance();
                            yesterday.add(Calendar.DATE, -1);
                            previousTimeMillis = f_2.L(f_2.d.get(6),yesterday,context).getTimeInMillis();
                        } else {
                            previousTimeMillis =f_2.L(f_2.b.get(nextPrayerIndex - 1),now,context).getTimeInMillis();
                        }
                        // Example: previous entry at 12:30 and next at 15:45 give a 3 h 15 min gap
                        // with a midpoint of 14:07:30. At 13:00 both tests pass, so f_3 becomes
                        // the previous index and g is false. At 13:40 the 13:30 hour limit has
                        // passed, so f_3 stays the next index and g is true.
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff) {
                            f_2.g=false;
                            // Today's list has no index -1, so -6 stands for the previous day's
                            // entry 6. Each render switch reads that entry from d.
                            if(nextPrayerIndex==0) {
                                f_2.f_3 = -6;
                            }else{
                                f_2.f_3 = nextPrayerIndex-1;
                            }
                        } else {
                            f_2.g=true;
                            f_2.f_3 = nextPrayerIndex;
                        }

                    }
                } else {
                    // Find the current prayer time based on the current time
                    int currentPrayerIndex = -6;
                    // Non-PM case: the previous day's entry 6 is timed on the current date, in the
                    // early hours before today's entry 0. While it is still ahead, the index stays
                    // -6. Once it has passed, only today's entries 0 to 5 are scanned, because
                    // entry 6 is handled below with the next day's date.
                    if(now.getTimeInMillis()>=f_2.L(f_2.d.get(6),now,context).getTimeInMillis()) {
                        currentPrayerIndex = -1;
                        for (int j = 0; j < 6; j++) {
                            Calendar prayerTime = f_2.L(f_2.b.get(j), now, context);

                            // Get the time in milliseconds of the prayer time
                            long prayerTimeMillis = prayerTime.getTimeInMillis();

                            // Get the current time in milliseconds
                            long currentTimeMillis = now.getTimeInMillis();
                            if (currentTimeMillis < prayerTimeMillis) {
                                currentPrayerIndex = j;
                                break;
                            }
                        }
                    }
                    // -6 here means the previous day's entry 6 has not come yet. It is shown as
                    // the next entry with g true.
                    if (currentPrayerIndex == -6) {
                        f_2.g=true;
                        f_2.f_3 = -6;
                    } else if (currentPrayerIndex== -1) {
                        // Today's entries 0 to 5 have all passed. The window runs from today's
                        // entry 5 to today's entry 6, with entry 6 timed one day after now.
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);

                        // Unlike the PM case, today's entry 6 is built here with a Calendar one
                        // day ahead rather than with now.
                        Calendar tomorrowPrayerTime = f_2.L(f_2.b.get(6), tomorrow,context);
                        long tomorrowPrayerTimeMillis = tomorrowPrayerTime.getTimeInMillis();
                        Calendar prayerTime = f_2.L(f_2.b.get(5), now, context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long timeDiff = tomorrowPrayerTimeMillis - prayerTimeMillis;
                        long halfTimeDiff = prayerTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        // Same two limits as above. Example: entry 5 at 18:00 and entry 6 at 01:00
                        // the next day give a 7 h gap with a midpoint of 21:30. At 18:30 f_3 is 5
                        // with g false. At 19:05 f_3 is 6 with g true.
                        if (currentTimeMillis <= prayerTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff) {
                            f_2.g=false;
                            // Within an hour after the prayer and before the midpoint: show it as the current prayer
                            f_2.f_3 = 5;
                        } else {
                            f_2.g=true;
                            // Otherwise show the next prayer
                            f_2.f_3 = 6;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
// Set the time to the next day after midnight
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else{
                        // Calculate the time difference between the two prayer times
                        Calendar prayerTime = f_2.L(f_2.b.get(currentPrayerIndex), now, context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        // The predecessor of index 0 is the previous day's entry 6, timed with
                        // now, matching the check that opened this branch.
                        if (currentPrayerIndex == 0) {
                            previousTimeMillis = f_2.L(f_2.d.get(6),now, context).getTimeInMillis();
                        } else {
                            previousTimeMillis = f_2.L(f_2.b.get(currentPrayerIndex - 1),now, context).getTimeInMillis();
                        }
                        // The grace window is the same as in the PM case: up to one hour after the
                        // previous entry and not past the midpoint between it and the current one.
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if(currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff) {
                            f_2.g=false;
                            if(currentPrayerIndex==0) {
                                // -6 again selects the previous day's entry 6 as the entry shown
                                // as now.
                                f_2.f_3 = -6;
                            }else{
                                f_2.f_3 = currentPrayerIndex-1;
                            }
                        }else {
                            f_2.g=true;
                            f_2.f_3 = currentPrayerIndex;
                        }

                    }
                }




                // A tap anywhere on R.id.content opens PrayerTimingsActivity.
                Intent intent=new Intent(context, PrayerTimingsActivity.class);
                int requestCode=162031;
                // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and replaces
                // its extras. FLAG_IMMUTABLE marks it as not changeable by the receiver, and
                // Android 12 and later require an explicit mutability flag.
                PendingIntent prayerTimingsPendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The click handler is set on every redraw, so each partial update carries it
                // again.
                views.setOnClickPendingIntent(R.id.content, prayerTimingsPendingIntent);






                // f_3 picks the first of five rows. At 7, all of today's entries have passed and
                // the rows are tomorrow's entries 0 to 4.
                switch (f_2.f_3) {
                    // Every path above sets f_3 to -6 or to a value from 0 to 7, so this default
                    // is not reached from this method.
                    default:
                        break;
                    // The rows are the previous day's entry 6 and then today's entries 0 to 3.
                    case -6:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.d.get(6));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(6));
                        views.setTextViewText(R.id.tv_prayer2_time, f_2.b.get(0));
                        views.setTextViewText(R.id.tv_prayer2_name, f_2.e.get(0));
                        views.setTextViewText(R.id.tv_prayer3_time, f_2.b.get(1));
                        views.setTextViewText(R.id.tv_prayer3_name, f_2.e.get(1));
                        views.setTextViewText(R.id.tv_prayer4_time, f_2.b.get(2));
                        views.setTextViewText(R.id.tv_prayer4_name, f_2.e.get(2));
                        views.setTextViewText(R.id.tv_prayer5_time, f_2.b.get(3));
                        views.setTextViewText(R.id.tv_prayer5_name, f_2.e.get(3));
                        break;
                    // For 0, 1 and 2, all five rows fit within today's list because f_3 + 4 is at
                    // most 6. Example: f_3 = 2 shows today's entries 2 to 6.
                    case 0:
                    case 1:
                    case 2:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.b.get(f_2.f_3));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(f_2.f_3));
                        views.setTextViewText(R.id.tv_prayer2_time, f_2.b.get(f_2.f_3+1));
                        views.setTextViewText(R.id.tv_prayer2_name, f_2.e.get(f_2.f_3+1));
                        views.setTextViewText(R.id.tv_prayer3_time, f_2.b.get(f_2.f_3+2));
                        views.setTextViewText(R.id.tv_prayer3_name, f_2.e.get(f_2.f_3+2));
                        views.setTextViewText(R.id.tv_prayer4_time, f_2.b.get(f_2.f_3+3));
                        views.setTextViewText(R.id.tv_prayer4_name, f_2.e.get(f_2.f_3+3));
                        views.setTextViewText(R.id.tv_prayer5_time, f_2.b.get(f_2.f_3+4));
                        views.setTextViewText(R.id.tv_prayer5_name, f_2.e.get(f_2.f_3+4));
                        break;

                    // From 3 onward, rows past today's entry 6 continue with the next day's
                    // entries from 0, passed with the "(+1)" string beside the name. f_3 = 3 shows
                    // today's entries 3 to 6 and the next day's entry 0.
                    case 3:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.b.get(3));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(3));
                        views.setTextViewText(R.id.tv_prayer2_time, f_2.b.get(4));
                        views.setTextViewText(R.id.tv_prayer2_name, f_2.e.get(4));
                        views.setTextViewText(R.id.tv_prayer3_time, f_2.b.get(5));
                        views.setTextViewText(R.id.tv_prayer3_name, f_2.e.get(5));
                        views.setTextViewText(R.id.tv_prayer4_time, f_2.b.get(6));
                        views.setTextViewText(R.id.tv_prayer4_name, f_2.e.get(6));
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer5_time, f_2.c.get(0)), f_2.e.get(0), "(+1)", views, R.id.tv_prayer5_name);
                        break;

                    // f_3 = 4 shows today's entries 4 to 6, then the next day's entries 0 and 1.
                    case 4:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.b.get(4));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(4));
                        views.setTextViewText(R.id.tv_prayer2_time, f_2.b.get(5));
                        views.setTextViewText(R.id.tv_prayer2_name, f_2.e.get(5));
                        views.setTextViewText(R.id.tv_prayer3_time, f_2.b.get(6));
                        views.setTextViewText(R.id.tv_prayer3_name, f_2.e.get(6));
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer4_time, f_2.c.get(0)), f_2.e.get(0), "(+1)", views, R.id.tv_prayer4_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer5_time, f_2.c.get(1)), f_2.e.get(1), "(+1)", views, R.id.tv_prayer5_name);
                        break;

                    // f_3 = 5 shows today's entries 5 and 6, then the next day's entries 0 to 2.
                    case 5:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.b.get(5));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(5));
                        views.setTextViewText(R.id.tv_prayer2_time, f_2.b.get(6));
                        views.setTextViewText(R.id.tv_prayer2_name, f_2.e.get(6));
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer3_time, f_2.c.get(0)), f_2.e.get(0), "(+1)", views, R.id.tv_prayer3_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer4_time, f_2.c.get(1)), f_2.e.get(1), "(+1)", views, R.id.tv_prayer4_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer5_time, f_2.c.get(2)), f_2.e.get(2), "(+1)", views, R.id.tv_prayer5_name);
                        break;

                    // Row 1 is today's entry 6. Rows 2 to 5 are the next day's entries 0 to 3, all
                    // passed with "(+1)".
                    case 6:
                        views.setTextViewText(R.id.tv_prayer1_time, f_2.b.get(6));
                        views.setTextViewText(R.id.tv_prayer1_name, f_2.e.get(6));
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer2_time, f_2.c.get(0)),  f_2.e.get(0), "(+1)", views, R.id.tv_prayer2_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer3_time, f_2.c.get(1)),  f_2.e.get(1), "(+1)", views, R.id.tv_prayer3_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer4_time, f_2.c.get(2)),  f_2.e.get(2), "(+1)", views, R.id.tv_prayer4_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer5_time, f_2.c.get(3)),  f_2.e.get(3), "(+1)", views, R.id.tv_prayer5_name);
                        break;

                    case 7:
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer1_time, f_2.c.get(0)),  f_2.e.get(0), "(+1)", views, R.id.tv_prayer1_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer2_time, f_2.c.get(1)),  f_2.e.get(1), "(+1)", views, R.id.tv_prayer2_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer3_time, f_2.c.get(2)),  f_2.e.get(2), "(+1)", views, R.id.tv_prayer3_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer4_time, f_2.c.get(3)),  f_2.e.get(3), "(+1)", views, R.id.tv_prayer4_name);
                        HomeUtils.appendRemoteViewText(c_2.p(views, R.id.tv_prayer5_time, f_2.c.get(4)),  f_2.e.get(4), "(+1)", views, R.id.tv_prayer5_name);
                        break;
                }

                // The label sits above the first row: R.string.next when g is true, R.string.now
                // when g is false.
                if(f_2.g){
                    views.setTextViewText(R.id.tv_next_now, context.getString(R.string.next));
                }else{
                    views.setTextViewText(R.id.tv_next_now, context.getString(R.string.now));
                }

                // partiallyUpdateAppWidget merges only the view actions set on views into each
                // instance. Fields not set in this call, for example when f_3 changes which branch
                // runs, keep their earlier content.
                AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);

                // The ids returned for the Style1 provider class all receive the same RemoteViews.
                int[] ids = StringUtils.getWidgetIds(context, PrayerTimingsStyle1SmallAppWidgetProvider.class, appWidgetManager2);

                // Only update the views of the widget
                appWidgetManager2.partiallyUpdateAppWidget(ids,views);
                // f_2.U and f_2.T are called while the static lists, f_3 and g still hold the
                // Style1 block's values.
                f_2.U(context);
                f_2.T(context);



                // The Style2 layout shows a main and a secondary entry, each with its own next/now
                // label. The names and all three lists are rebuilt from a fresh Calendar.
                RemoteViews views2 = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_2_extra_small_landscape_appwidget_layout);
                f_2.e = new ArrayList<>(c_2.t(context, R.array._7_prayer_names));
                f_2.b = new ArrayList<>();
                Calendar today2 = Calendar.getInstance();
                // Same stepping as the first block: b for today, c after +1 day, and d after -2
                // days, which lands on the previous day.
                f_2.b = f_2.t(context, today2);

                f_2.c = new ArrayList<>();
                today2.add(Calendar.DATE, 1);
                f_2.c = f_2.t(context, today2);

                f_2.d = new ArrayList<>();
                today2.add(Calendar.DATE, -2);
                f_2.d = f_2.t(context, today2);

                f_2.g = true;
                // now is read again, so this block measures time from its own moment, not from the
                // Style1 block's.
                now = Calendar.getInstance();
                boolean isPM2;
                // The same 12/24-hour test as the first block, applied to the freshly filled
                // previous-day entry 6.
                if (c_2.c(context, "Muslim&QuranProData", 0, 0, "time_format") == 0) {
                    isPM2 = !(f_2.d.get(6).contains("AM"));
                } else {
                    // Format is "HH:mm"
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.US);
                    try {
                        java.util.Date time = sdf2.parse(f_2.d.get(6));
                        Calendar yesterdaysIsha = Calendar.getInstance();
                        yesterdaysIsha.setTime(time);
                        isPM2 = (yesterdaysIsha.get(Calendar.HOUR_OF_DAY) >= 12);
                    } catch (ParseException e) {
                        throw c_2.m(e, e);
                    }
                }

                // The same selection rules as the Style1 block follow. They yield f_3 in -6 or 0
                // to 7 and set g false only inside a grace window.
                if (isPM2) {
                    int nextPrayerIndex2 = -1;
                    for (int j = 0; j < 7; j++) {
                        Calendar prayerTime = f_2.L(f_2.b.get(j), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis < prayerTimeMillis) {
                            nextPrayerIndex2 = j;
                            break;
                        }
                    }
                    // No entry of today remains. The window spans today's entry 6 to the next
                    // day's entry 0, with the one-hour and midpoint limits as before.
                    if (nextPrayerIndex2 == -1) {
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);
                        Calendar tomorrowFajr = f_2.L(f_2.c.get(0), tomorrow,context);
                        long tomorrowFajrMillis = tomorrowFajr.getTimeInMillis();
                        Calendar todaysIsha = f_2.L(f_2.b.get(6), now,context);
                        long todaysIshaMillis = todaysIsha.getTimeInMillis();
                        long timeDiff = tomorrowFajrMillis - todaysIshaMillis;
                        long halfTimeDiff2 = todaysIshaMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= todaysIshaMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff2 ) {
                            f_2.g = false;
                            f_2.f_3 = 6;
                        } else {
                            f_2.g = true;
                            f_2.f_3 = 7;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else {
                        Calendar prayerTime = f_2.L(f_2.b.get(nextPrayerIndex2), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        // Index 0 again takes the previous day's entry 6, built with a Calendar
                        // one day back, as its predecessor.
                        if (nextPrayerIndex2 == 0) {
                            Calendar yesterday = Calendar.getInstance();
                            yesterday.add(Calendar.DATE, -1);
                            previousTimeMillis = f_2.L(f_2.d.get(6), yesterday,context).getTimeInMillis();
                        } else {
                            previousTimeMillis = f_2.L(f_2.b.get(nextPrayerIndex2 - 1), now,context).getTimeInMillis();
                        }
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff2 = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        // The window is true only within one hour of the previous entry and before
                        // the midpoint. Otherwise the upcoming index is kept and g stays true.
                        if (currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff2 ) {
                            f_2.g = false;
                            if (nextPrayerIndex2 == 0) {
                                f_2.f_3 = -6;
                            } else {
                                f_2.f_3 = nextPrayerIndex2 - 1;
                            }
                        } else {
                            f_2.g = true;
                            f_2.f_3 = nextPrayerIndex2;
                        }
                    }
                } else {
                    int currentPrayerIndex2 = -6;
                    // Non-PM case: the previous day's entry 6 is timed with now, and the loop
                    // scans today's entries 0 to 5 only.
                    if(now.getTimeInMillis()>=f_2.L(f_2.d.get(6),now,context).getTimeInMillis()) {
                        currentPrayerIndex2 = -1;
                        for (int j2 = 0; j2 < 6; j2++) {
                            Calendar prayerTime = f_2.L(f_2.b.get(j2), now,context);
                            long prayerTimeMillis = prayerTime.getTimeInMillis();
                            long currentTimeMillis = now.getTimeInMillis();
                            if (currentTimeMillis < prayerTimeMillis) {
                                currentPrayerIndex2 = j2;
                                break;
                            }
                        }
                    }
                    if (currentPrayerIndex2 == -6) {
                        f_2.g = true;
                        f_2.f_3 = -6;
                    } else if (currentPrayerIndex2 == -1) {
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);
                        // Today's entry 6 is built with a Calendar one day ahead, as in the
                        // matching Style1 branch.
                        Calendar tomorrowIsha = f_2.L(f_2.b.get(6), tomorrow,context);
                        long tomorrowIshaMillis = tomorrowIsha.getTimeInMillis();
                        Calendar todaysMaghrib = f_2.L(f_2.b.get(5), now,context);
                        long todaysMaghribMillis = todaysMaghrib.getTimeInMillis();
                        long timeDiff = tomorrowIshaMillis - todaysMaghribMillis;
                        long halfTimeDiff2 = todaysMaghribMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= todaysMaghribMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff2) {
                            f_2.g = false;
                            f_2.f_3 = 5;
                        } else {
                            f_2.g = true;
                            f_2.f_3 = 6;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else {
                        Calendar prayerTime = f_2.L(f_2.b.get(currentPrayerIndex2), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        if (currentPrayerIndex2 == 0) {
                            previousTimeMillis = f_2.L(f_2.d.get(6), now,context).getTimeInMillis();
                        } else {
                            previousTimeMillis = f_2.L(f_2.b.get(currentPrayerIndex2 - 1), now,context).getTimeInMillis();
                        }
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff2 = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff2) {
                            f_2.g = false;
                            if (currentPrayerIndex2 == 0) {
                                f_2.f_3 = -6;
                            } else {
                                f_2.f_3 = currentPrayerIndex2 - 1;
                            }
                        } else {
                            f_2.g = true;
                            f_2.f_3 = currentPrayerIndex2;
                        }
                    }
                }

                // The main slot shows the entry at f_3. The secondary slot shows the entry before
                // it when g is true and the entry after it when g is false.
                switch (f_2.f_3) {
                    default:
                        break;
                    // For -6 the main slot is the previous day's entry 6 whatever g is. With g
                    // true the secondary is the previous day's entry 5; otherwise it is today's
                    // entry 0.
                    case -6:
                        views2.setTextViewText(R.id.tv_prayer_name_main, f_2.e.get(6));
                        views2.setTextViewText(R.id.tv_prayer_time_main, f_2.d.get(6));
                        if (f_2.g) {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(5));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.d.get(5));
                        } else {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(0));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(0));
                        }
                        break;
                    // For 0, the entry before is the previous day's entry 6, read from d.
                    case 0:
                        // In cases 0 to 7 the main slot's name goes to c_2.q with an "@" string
                        // and the time goes to c_2.z. Case -6 sets both texts directly instead.
                        c_2.z(c_2.q(views2, R.id.tv_prayer_name_main, f_2.e.get(0), "@"),
                                f_2.b.get(0), views2, R.id.tv_prayer_time_main);
                        if (f_2.g) {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(6));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.d.get(6));
                        } else {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(1));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(1));
                        }
                        break;
                    // Example: f_3 = 3 with g true shows entry 3 as main and entry 2 as secondary.
                    // With g false it shows entries 3 and 4.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        c_2.z(c_2.q(views2, R.id.tv_prayer_name_main, f_2.e.get(f_2.f_3), "@"),
                                f_2.b.get(f_2.f_3), views2, R.id.tv_prayer_time_main);
                        if (f_2.g) {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(f_2.f_3 - 1));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(f_2.f_3 - 1));
                        } else {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(f_2.f_3 + 1));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(f_2.f_3 + 1));
                        }
                        break;
                    // At 6, the entry after today's 6 is the next day's entry 0, taken from c.
                    case 6:
                        c_2.z(c_2.q(views2, R.id.tv_prayer_name_main, f_2.e.get(f_2.f_3), "@"),
                                f_2.b.get(f_2.f_3), views2, R.id.tv_prayer_time_main);
                        if (f_2.g) {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(f_2.f_3 - 1));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(f_2.f_3 - 1));
                        } else {
                            views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(0));
                            views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.c.get(0));
                        }
                        break;
                    // At 7 (g is true) the main slot is tomorrow's index 0 and "now" is today's index 6.
                    case 7:
                        // Case 7 is only reached with g true, so the secondary slot, labelled now,
                        // holds today's entry 6.
                        c_2.z(c_2.q(views2, R.id.tv_prayer_name_main, f_2.e.get(0), "@"),
                                f_2.c.get(0), views2, R.id.tv_prayer_time_main);
                        views2.setTextViewText(R.id.tv_prayer_name_secondary, f_2.e.get(6));
                        views2.setTextViewText(R.id.tv_prayer_time_secondary, f_2.b.get(6));
                        break;
                }

                // The labels follow the slot choice above. With g true, the main slot is
                // next_prayer and the secondary (the earlier entry) is now. With g false, the main
                // slot is now_prayer and the secondary (the later entry) is next.
                if (f_2.g) {
                    views2.setTextViewText(R.id.tv_next_now_main, context.getString(R.string.next_prayer));
                    views2.setTextViewText(R.id.tv_next_now_secondary, context.getString(R.string.now));
                } else {
                    views2.setTextViewText(R.id.tv_next_now_main, context.getString(R.string.now_prayer));
                    views2.setTextViewText(R.id.tv_next_now_secondary, context.getString(R.string.next));
                }

                AppWidgetManager appWidgetManager3 = AppWidgetManager.getInstance(context);
                // Only instances of the Style2 provider class get views2. The partial update
                // leaves anything not set here unchanged.
                int[] ids2 = StringUtils.getWidgetIds(context, PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider.class, appWidgetManager3);
                appWidgetManager3.partiallyUpdateAppWidget(ids2, views2);
                // f_2.V, f_2.Y, f_2.X and f_2.W are called in this order while the shared fields
                // hold the Style2 block's values.
                f_2.V(context);
                f_2.Y(context);
                f_2.X(context);
                f_2.W(context);


                // The Style3 layout shows one entry and one label. Only e, b and d are refilled
                // here. c is not, so the PM branch and case 7 read the next-day list left by the
                // Style2 block.
                RemoteViews views3 = new RemoteViews(context.getPackageName(), R.layout.prayer_timings_style_3_smallest_appwidget_layout);
                f_2.e = new ArrayList<>(c_2.t(context, R.array._7_prayer_names));
                f_2.b = new ArrayList<>();
                Calendar today3 = Calendar.getInstance();
                f_2.b = f_2.t(context, today3);
                f_2.d = new ArrayList<>();
                // Without a preceding +1 step, a single -1 step reaches the previous day for d.
                today3.add(Calendar.DATE, -1);
                f_2.d = f_2.t(context, today3);
                f_2.g = true;
                // now is read once more, so this block's selection uses its own moment.
                now = Calendar.getInstance();
                boolean isPM3;
                // The same 12/24-hour test on the previous day's entry 6.
                if (c_2.c(context, "Muslim&QuranProData", 0, 0, "time_format") == 0) {
                    isPM3 = !f_2.d.get(6).contains("AM");
                } else {
                    // Format is "HH:mm"
                    SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm", Locale.US);
                    try {
                        Date time = sdf3.parse(f_2.d.get(6));
                        Calendar yesterdaysIsha = Calendar.getInstance();
                        yesterdaysIsha.setTime(time);
                        isPM3 = yesterdaysIsha.get(Calendar.HOUR_OF_DAY) >= 12;
                    } catch (ParseException e) {
                        // Here a parse failure is wrapped in RuntimeException. Reaching this point
                        // means the Style1 and Style2 layouts have already been pushed.
                        throw new RuntimeException(e);
                    }
                }

                // The same PM rules as the earlier blocks. The next-day entry 0 used below comes
                // from c as left by the Style2 block.
                if (isPM3) {
                    int nextPrayerIndex3 = -1;
                    for (int i3 = 0; i3 < 7; i3++) {
                        Calendar prayerTime = f_2.L(f_2.b.get(i3), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis < prayerTimeMillis) {
                            nextPrayerIndex3 = i3;
                            break;
                        }
                    }
                    if (nextPrayerIndex3 == -1) {
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);
                        Calendar tomorrowFajr = f_2.L(f_2.c.get(0), tomorrow,context);
                        long tomorrowFajrMillis = tomorrowFajr.getTimeInMillis();
                        Calendar todaysIsha = f_2.L(f_2.b.get(6), now,context);
                        long todaysIshaMillis = todaysIsha.getTimeInMillis();
                        long timeDiff = tomorrowFajrMillis - todaysIshaMillis;
                        long halfTimeDiff3 = todaysIshaMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= todaysIshaMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff3) {
                            f_2.g = false;
                            f_2.f_3 = 6;
                        } else {
                            f_2.g = true;
                            f_2.f_3 = 7;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else {
                        Calendar prayerTime = f_2.L(f_2.b.get(nextPrayerIndex3), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        // For index 0, the previous entry is the previous day's entry 6, timed one
                        // day behind now.
                        if (nextPrayerIndex3 == 0) {
                            Calendar yesterday = Calendar.getInstance();
                            yesterday.add(Calendar.DATE, -1);
                            previousTimeMillis = f_2.L(f_2.d.get(6), yesterday,context).getTimeInMillis();
                        } else {
                            previousTimeMillis = f_2.L(f_2.b.get(nextPrayerIndex3 - 1), now,context).getTimeInMillis();
                        }
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff3 = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff3) {
                            f_2.g = false;
                            if (nextPrayerIndex3 == 0) {
                                f_2.f_3 = -6;
                            } else {
                                f_2.f_3 = nextPrayerIndex3 - 1;
                            }
                        } else {
                            f_2.g = true;
                            f_2.f_3 = nextPrayerIndex3;
                        }
                    }
                } else {
                    int currentPrayerIndex3 = -6;
                    // Non-PM case: -6 is kept while the previous day's entry 6, timed with now, is
                    // still ahead. After it, today's entries 0 to 5 are scanned.
                    if(now.getTimeInMillis()>=f_2.L(f_2.d.get(6),now,context).getTimeInMillis()) {
                        currentPrayerIndex3 = -1;
                        for (int j2 = 0; j2 < 6; j2++) {
                            Calendar prayerTime = f_2.L(f_2.b.get(j2), now,context);
                            long prayerTimeMillis = prayerTime.getTimeInMillis();
                            long currentTimeMillis = now.getTimeInMillis();
                            if (currentTimeMillis < prayerTimeMillis) {
                                currentPrayerIndex3 = j2;
                                break;
                            }
                        }
                    }
                    if (currentPrayerIndex3 == -6) {
                        f_2.g = true;
                        f_2.f_3 = -6;
                    } else if (currentPrayerIndex3 == -1) {
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DATE, 1);
                        // Today's entry 6 is timed one day ahead, and the window starts at today's
                        // entry 5.
                        Calendar tomorrowIsha = f_2.L(f_2.b.get(6), tomorrow,context);
                        long tomorrowIshaMillis = tomorrowIsha.getTimeInMillis();
                        Calendar todaysMaghrib = f_2.L(f_2.b.get(5), now,context);
                        long todaysMaghribMillis = todaysMaghrib.getTimeInMillis();
                        long timeDiff = tomorrowIshaMillis - todaysMaghribMillis;
                        long halfTimeDiff3 = todaysMaghribMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        if (currentTimeMillis <= todaysMaghribMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff3 ) {
                            f_2.g=false;
                            f_2.f_3 = 5;
                        } else {
                            f_2.g=true;
                            f_2.f_3 = 6;
                            Calendar nextMidnightTime = Calendar.getInstance();
                            nextMidnightTime.set(nextMidnightTime.get(Calendar.YEAR), nextMidnightTime.get(Calendar.MONTH), nextMidnightTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            nextMidnightTime.add(Calendar.DATE, 1);
                        }
                    } else {
                        Calendar prayerTime = f_2.L(f_2.b.get(currentPrayerIndex3), now,context);
                        long prayerTimeMillis = prayerTime.getTimeInMillis();
                        long previousTimeMillis;
                        if (currentPrayerIndex3 == 0) {
                            previousTimeMillis = f_2.L(f_2.d.get(6), now,context).getTimeInMillis();
                        } else {
                            previousTimeMillis = f_2.L(f_2.b.get(currentPrayerIndex3 - 1), now,context).getTimeInMillis();
                        }
                        long timeDiff = prayerTimeMillis - previousTimeMillis;
                        long halfTimeDiff3 = previousTimeMillis + timeDiff / 2;
                        long currentTimeMillis = now.getTimeInMillis();
                        // The grace window again ends at the sooner of one hour after the previous
                        // entry and the midpoint to the current one.
                        if(currentTimeMillis <= previousTimeMillis + (60 * 60 * 1000) && currentTimeMillis <= halfTimeDiff3) {
                            f_2.g=false;
                            if(currentPrayerIndex3==0) {
                                f_2.f_3 = -6;
                            }else{
                                f_2.f_3 = currentPrayerIndex3-1;
                            }
                        }else {
                            f_2.g=true;
                            f_2.f_3 = currentPrayerIndex3;
                        }
                    }
                }

                // The single slot shows today's entry at f_3 for 0 to 6, the previous day's entry
                // 6 for -6, and the next day's entry 0 (from the Style2 block's c) for 7.
                switch (f_2.f_3) {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        views3.setTextViewText(R.id.tv_prayer_name, f_2.e.get(f_2.f_3));
                        views3.setTextViewText(R.id.tv_prayer_time, f_2.b.get(f_2.f_3));
                        break;
                    case -6:
                        views3.setTextViewText(R.id.tv_prayer_name, f_2.e.get(6));
                        views3.setTextViewText(R.id.tv_prayer_time, f_2.d.get(6));
                        break;
                    case 7:
                        views3.setTextViewText(R.id.tv_prayer_name, f_2.e.get(0));
                        views3.setTextViewText(R.id.tv_prayer_time, f_2.c.get(0));
                        break;
                }

                // g true labels the slot next_prayer; false labels it now_prayer.
                if (f_2.g) {
                    views3.setTextViewText(R.id.tv_next_now, context.getString(R.string.next_prayer));
                } else {
                    views3.setTextViewText(R.id.tv_next_now, context.getString(R.string.now_prayer));
                }


                AppWidgetManager appWidgetManager4 = AppWidgetManager.getInstance(context);
                // All instances of the Style3 provider class receive views3 as a partial update.
                int[] ids3 = StringUtils.getWidgetIds(context, PrayerTimingsStyle3SmallestAppWidgetProvider.class,
                        appWidgetManager4);

                appWidgetManager4.partiallyUpdateAppWidget(ids3, views3);
                // f_2.Z and f_2.a0 run last, after the Style3 update, while the shared fields hold
                // this block's values.
                f_2.Z(context);
                f_2.a0(context);
    }
}
