/*
 * Handles the general prayer-log reminder broadcast, which needs no extras. If the app's process
 * is in the foreground, it opens the reminder dialog at once. Otherwise it posts a notification
 * that opens the monthly calendar. Either way, a reschedule extra set to true replaces pending
 * alarm-setting work with a fresh request.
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
import com.selsavel.android.muslimandquranpro.alarms.calviVel.SetCalviVelAlarmsWorker;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelReminderDialog;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.notifications.BeepChannelCreator;

import org.joda.time.DateTime;


public class CalviVelRemindersReceiver extends BroadcastReceiver {

   @Override
   public final void onReceive(Context context, Intent intent) {
      // noti acts as the Context for the pending intent, the builder and the strings.
      BeepChannelCreator noti = new BeepChannelCreator(context, 2);
      List runningProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
      Intent activity;
      PendingIntent pendingIntent = null;
      // Show the reminder dialog directly when the app is in the foreground, otherwise post a notification
      boolean shownInApp = false;

      if (runningProcesses != null) {
         String packageName = context.getPackageName();
         Iterator iterator = runningProcesses.iterator();

         while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
            // Importance 100 is IMPORTANCE_FOREGROUND, and only the process named after this
            // package counts.
            if (appProcess.importance == 100 && appProcess.processName.equals(packageName)) {
               // The dialog is started with no extras. NEW_TASK is needed because a receiver's
               // context is not an activity.
               activity = new Intent(context, CalviVelReminderDialog.class);
               activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

               context.startActivity(activity);
               shownInApp = true;
               break;
            }
         }
      }

      if (!shownInApp) {
         // A missing requestCode falls back to 0, so such broadcasts share one PendingIntent whose
         // extras FLAG_UPDATE_CURRENT overwrites.
         int requestCode = intent.getIntExtra("requestCode", 0);
         // details holds the moment the notification is built, not when it is tapped, and is
         // passed as a Serializable DateTime.
         DateTime details = new DateTime(Calendar.getInstance().getTimeInMillis());
         pendingIntent = PendingIntent.getActivity(noti,
               requestCode,
               new Intent(noti, CalviVelCalendarMonthActivity.class).putExtra("details", details),
               PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
         NotificationCompat.Builder nb = new NotificationCompat.Builder(noti, "Short_Beep");
         nb.setSmallIcon(R.drawable.ic_notify);
         nb.setColor(noti.getColor(R.color.notification_icon_color));
         nb.setContentTitle(noti.getString(R.string.prayer_log_reminder));
         nb.setAutoCancel(true);
         // Uses default priority, whereas the per-prayer log notification uses maximum priority.
         nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
         nb.setContentIntent(pendingIntent);
         Context baseContext = noti.context;
         // The sound URI names this package's raw resource short_beep; getIdentifier yields 0 when
         // that resource does not exist.
         nb.setSound(Uri.parse("android.resource://" + baseContext.getPackageName() + "/" +
               baseContext.getResources().getIdentifier("Short_Beep".toLowerCase(), "raw", baseContext.getPackageName())));
         if (noti.notificationManager == null) {
            noti.notificationManager = (NotificationManager) noti.getSystemService(Context.NOTIFICATION_SERVICE);
         }
         // The fixed id 101 means each new reminder replaces the previous one instead of stacking.
         noti.notificationManager.notify(101, nb.build());
      }

      // REPLACE cancels any pending SetCalviVelAlarms work and enqueues a fresh request.
      if (intent.hasExtra("reschedule") && intent.getBooleanExtra("reschedule", false)) {
         Log.d("RemindersReceiver", "Reschedule");
         WorkManagerImpl.getInstance(context).enqueueUniqueWork("SetCalviVelAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker.class).build());
      }
   }
}
