/*
 * Re-arms a prayer reminder a set number of minutes from now. It cancels the posted notification
 * whose id is the concatenation of prayer_id and type, then sets an exact wake-up alarm, allowed
 * while idle, whose broadcast intent is built for RemindersReceiver.class with the same prayer_id,
 * type and original time.
 */
package com.selsavel.android.muslimandquranpro.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.notifications.PrayerChannelManager;

import com.google.android.gms.internal.ads.c_2;

import java.util.Calendar;

public class SnoozeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {

        if (paramIntent.hasExtra("prayer_id") && paramIntent.hasExtra("type") && paramIntent.hasExtra("time")) {
            int index = paramIntent.getIntExtra("prayer_id", -1);
            long timeInMillis = paramIntent.getLongExtra("time", 0L);
            int type = paramIntent.getIntExtra("type", -1);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Clearing the calendar and setting only year through minute zeroes the seconds and
            // milliseconds. For example, 10:42:37 with a 5-minute snooze fires at 10:47:00.
            calendar.clear();
            calendar.set(year, month, day, hour, minute);

            int minutes = paramIntent.getIntExtra("minute", 0);
            calendar.add(Calendar.MINUTE, minutes);
            String notifyId = "" + index + type;
            PrayerChannelManager notificationManager = new PrayerChannelManager(paramContext);
            notificationManager.getNotificationManager().cancel(Integer.parseInt(notifyId));

            SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            localSharedPreferences.edit();

            AlarmManager localAlarmManager = (AlarmManager) paramContext.getSystemService(Context.ALARM_SERVICE);
            long millis = calendar.getTimeInMillis();
            Intent localIntent = c_2.f(paramContext, RemindersReceiver.class, "prayer_id", index);
            // time keeps the original prayer time rather than the snoozed time, so the re-shown
            // title formats the time the prayer was due.
            localIntent.putExtra("type", type).putExtra("time", timeInMillis).putExtra("requestCode", 0);
            // PendingIntent matching ignores extras, so snoozes whose intents differ only in
            // extras share this request-code-0 PendingIntent. FLAG_UPDATE_CURRENT then makes a
            // later snooze replace an earlier pending alarm.
            localAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, PendingIntent.getBroadcast(paramContext,
                    0,
                    localIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        }
    }
}
