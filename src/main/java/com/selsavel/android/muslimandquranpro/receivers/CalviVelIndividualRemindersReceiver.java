/*
 * Handles a per-prayer reminder broadcast that carries a prayer id, a type and a time. When the
 * app's process is in the foreground, it opens the log screen for that prayer directly. Otherwise
 * it posts a notification that opens the home screen with the same details. In both cases, a
 * reschedule extra set to true replaces pending alarm-setting work with a new request.
 */
package com.selsavel.android.muslimandquranpro.receivers;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerActivity;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.notifications.BeepChannelCreator;


public class CalviVelIndividualRemindersReceiver extends BroadcastReceiver {

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Without all three extras the broadcast is ignored, including any reschedule request.
      if (intent.hasExtra("prayer_id") && intent.hasExtra("type") && intent.hasExtra("time")) {
         // noti serves as the Context for the pending intent, the builder and the strings below.
         BeepChannelCreator noti = new BeepChannelCreator(context, 1);
         int prayerId = intent.getIntExtra("prayer_id", -1);
         int type = intent.getIntExtra("type", -1);
         long time = intent.getLongExtra("time", 0);
         List runningProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
         Intent activity;
         PendingIntent pendingIntent = null;
         // Open the log screen directly when the app is in the foreground, otherwise post a notification
         boolean shownInApp = false;

         if (runningProcesses != null) {
            String packageName = context.getPackageName();
            Iterator iterator = runningProcesses.iterator();

            while (iterator.hasNext()) {
               ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
               // Importance 100 is IMPORTANCE_FOREGROUND, and only this app's own process counts,
               // matched by package name.
               if (appProcess.importance == 100 && appProcess.processName.equals(packageName)) {
                  Calendar c = Calendar.getInstance();
                  c.setTimeInMillis(time);
                  int year = c.get(Calendar.YEAR);
                  int month = c.get(Calendar.MONTH);
                  int day = c.get(Calendar.DAY_OF_MONTH);
                  // Keeping only year, month and day after clear() gives midnight of the prayer's
                  // day in the default time zone. For example, a time of 13:05 becomes 00:00 that
                  // day, which is sent as prayer_date alongside the exact prayer_time.
                  c.clear();
                  c.set(Calendar.YEAR, year);
                  c.set(Calendar.MONTH, month);
                  c.set(Calendar.DAY_OF_MONTH, day);
                  activity = new Intent(context, LogPrayerActivity.class);
                  activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("prayer_id", prayerId).putExtra("prayer_date", c.getTimeInMillis()).putExtra("prayer_time",
                        time);
                  context.startActivity(activity);
                  shownInApp = true;
                  break;
               }
            }
         }

         if (!shownInApp) {
            // requestCode defaults to 0, so broadcasts without it share one PendingIntent and,
            // with FLAG_UPDATE_CURRENT, the latest extras win.
            int requestCode = intent.getIntExtra("requestCode", 0);
            pendingIntent = PendingIntent.getActivity(noti,
                  requestCode,
                  new Intent(noti, Home2Activity.class).putExtra("index", prayerId).putExtra("notify", true).putExtra("type", type).putExtra("time", time),
                  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder nb = new NotificationCompat.Builder(noti, "Short_Beep");
            nb.setSmallIcon(R.drawable.ic_notify);
            nb.setColor(noti.getColor(R.color.notification_icon_color));
            Context baseContext = noti.context;
            // prayerId must be a valid index into the prayer names array used for the title and
            // text.
            nb.setContentTitle(noti.getString(R.string.prayer_notify_log_title, baseContext.getResources().getStringArray(R.array._5_prayer_names)[prayerId]));
            nb.setContentText(noti.getString(R.string.prayer_notify_log_content, baseContext.getResources().getStringArray(R.array._5_prayer_names)[prayerId]));
            nb.setAutoCancel(true);
            nb.setContentIntent(pendingIntent);
            nb.setPriority(NotificationCompat.PRIORITY_MAX);
            // The sound URI points at the raw resource named short_beep in this package.
            nb.setSound(Uri.parse("android.resource://" + baseContext.getPackageName() + "/" +
                  baseContext.getResources().getIdentifier("Short_Beep".toLowerCase(), "raw", baseContext.getPackageName())));
            // The notification id joins prayerId and type as decimal text. For example, prayer 2
            // and type 1 give "21" and id 21, so each prayer and type pair replaces only its own
            // earlier notification.
            String id = "" + prayerId + type;
            // The manager is fetched once and then cached on noti.
            if (noti.notificationManager == null) {
               noti.notificationManager = (NotificationManager) noti.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            noti.notificationManager.notify(Integer.parseInt(id), nb.build());
         }

         // REPLACE cancels any pending SetCalviVelIndividualAlarms work and enqueues a fresh
         // request.
         if (intent.hasExtra("reschedule") && intent.getBooleanExtra("reschedule", false)) {
            Log.d("RemindersReceiver", "Reschedule");
            WorkManagerImpl.getInstance(context).enqueueUniqueWork("SetCalviVelIndividualAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetCalviVelIndividualAlarmsWorker.class).build());
         }
      }
   }
}
