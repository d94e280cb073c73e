/*
 * Handles the daily verse broadcast, which must carry a surah number and a verse number. When the
 * app's process is in the foreground, it opens the verse dialog directly. Otherwise it looks up
 * the verse's transliteration and posts a notification that opens the Quran screen at that verse.
 * A reschedule extra set to true then replaces pending work under the prayer alarm name with a new
 * request.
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

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.DailyVerseDialog;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker;
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import androidx.core.app.NotificationCompat;

import java.util.Iterator;
import java.util.List;

import app.notifications.BeepChannelCreator;


public class DailyVerseRemindersReceiver extends BroadcastReceiver {

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Without both numbers nothing happens, not even a reschedule.
      if (intent.hasExtra("verseNo") && intent.hasExtra("surahNo")) {
         // noti serves as the Context for the pending intent, the builder and the strings.
         BeepChannelCreator noti = new BeepChannelCreator(context, 0);
         int verseNo = intent.getIntExtra("verseNo", -1);
         int surahNo = intent.getIntExtra("surahNo", -1);
         List runningProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
         // Show the dialog directly when the app is in the foreground, otherwise post a notification
         boolean shownInApp = false;

         if (runningProcesses != null) {
            String packageName = context.getPackageName();
            Iterator iterator = runningProcesses.iterator();

            while (iterator.hasNext()) {
               ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
               // Importance 100 is IMPORTANCE_FOREGROUND; the process must also be named after
               // this package.
               if (appProcess.importance == 100 && appProcess.processName.equals(packageName)) {
                  Intent dialogIntent = c_2.f(context, DailyVerseDialog.class, "verseNo", verseNo);
                  dialogIntent.putExtra("surahNo", surahNo);
                  // NEW_TASK lets the dialog start from a receiver's context, which is not an
                  // activity.
                  dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  context.startActivity(dialogIntent);
                  shownInApp = true;
                  break;
               }
            }
         }

         if (!shownInApp) {
            // With FLAG_UPDATE_CURRENT, reusing a requestCode updates the extras of the existing
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(noti,
                  intent.getIntExtra("requestCode", 0),
                  new Intent(noti, QuranActivity.class).putExtra("verseNo", verseNo).putExtra("surahNo", surahNo),
                  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder nb = new NotificationCompat.Builder(noti, "Short_Beep");
            nb.setSmallIcon(R.drawable.ic_notify);
            nb.setColor(noti.getColor(R.color.notification_icon_color));
            Object[] titleArgs = new Object[3];
            Context baseContext = noti.context;
            // The title arguments are the verse's transliteration, found by surah and verse
            // number, followed by those two numbers; the lookup runs inside onReceive.
            titleArgs[0] = QuranDatabase.getInstance(baseContext).getSecondaryDao().findVerse(surahNo, verseNo).getTransliteration();
            titleArgs[1] = surahNo;
            titleArgs[2] = verseNo;
            nb.setContentTitle(noti.getString(R.string.daily_verse_notify_title, titleArgs));
            nb.setContentText(noti.getString(R.string.daily_verse_notify_content));
            nb.setAutoCancel(true);
            nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            nb.setContentIntent(pendingIntent);
            // The sound comes from the raw resource short_beep in this package; getIdentifier
            // gives 0 if there is none.
            nb.setSound(Uri.parse("android.resource://" + baseContext.getPackageName() + "/" +
                  baseContext.getResources().getIdentifier("Short_Beep".toLowerCase(), "raw", baseContext.getPackageName())));
            if (noti.notificationManager == null) {
               noti.notificationManager = (NotificationManager) noti.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The fixed id 100 makes each daily verse notification replace the last one, and it
            // differs from the 101 used for prayer-log reminders.
            noti.notificationManager.notify(100, nb.build());
         }

         if (intent.hasExtra("reschedule") && intent.getBooleanExtra("reschedule", false)) {
            Log.d("RemindersReceiver", "Reschedule");
            // This reschedules SetPrayerAlarmsWorker under the name SetAllPrayerAlarms; REPLACE
            // cancels any pending work of that name before queuing this one.
            WorkManagerImpl.getInstance(context).enqueueUniqueWork("SetAllPrayerAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetPrayerAlarmsWorker.class).build());
         }
      }
   }
}
