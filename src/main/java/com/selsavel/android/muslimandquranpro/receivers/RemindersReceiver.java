/*
 * Turns a scheduled prayer alarm broadcast into either the alarm screen or a notification.
 * onReceive acts only when the intent carries prayer_id, type and time and the stored city string
 * yields a CityModel. It then checks whether the app's own process is in the foreground. If so, it
 * starts PrayerAlarmActivity directly; otherwise it builds a maximum-priority notification whose
 * channel, sound, text and optional snooze action come from PrayerChannelManager's saved alarm
 * settings and name arrays. The snooze action hands off to SnoozeReceiver, which cancels the
 * notification by rebuilding the same id. When the reschedule flag is true, SetPrayerAlarmsWorker
 * is enqueued in either branch.
 */
package com.selsavel.android.muslimandquranpro.receivers;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmActivity;

import app.notifications.PrayerChannelManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RemindersReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		// PrayerChannelManager is passed below wherever a Context is expected. It also supplies
		// the sound names, saved alarm list, prayer name arrays and preferences used to build the
		// notification.
		PrayerChannelManager notificationManager = new PrayerChannelManager(paramContext);

		// All three extras must be present; otherwise the broadcast is ignored entirely, including
		// the reschedule step.
		if (paramIntent.hasExtra("prayer_id") && paramIntent.hasExtra("type") && paramIntent.hasExtra("time"))
		{
			// index is used unchecked to index savedAlarms and the name arrays, so it must be a
			// valid prayer position. Type 0 selects the main alarm settings (sound, title with
			// time, snooze); any other value selects the pre-alarm settings, though only type 1
			// can get a snooze action.
			int index = paramIntent.getIntExtra("prayer_id", -1);
			int type = paramIntent.getIntExtra("type", -1);
			long timeInMillis = paramIntent.getLongExtra("time", 0L);

			SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
			localSharedPreferences.edit();
			// Nothing is shown or scheduled unless the stored city_details string yields a
			// non-null CityModel.
			CityModel cityModel = (CityModel) c_2.l(CityModel.class, new Gson(), localSharedPreferences.getString("city_details", null));
			if(cityModel != null) {

				ActivityManager mngr = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> taskList = mngr.getRunningAppProcesses();

				// The alarm screen is opened directly only while the app is in the foreground
				boolean shouldOpenActivity = false;
				String pkgName  = paramContext.getPackageName();
				if(taskList != null) {
					for (ActivityManager.RunningAppProcessInfo task : taskList) {
						// Only a process named exactly as the package and at IMPORTANCE_FOREGROUND
						// counts. A null process list leaves shouldOpenActivity false, so a
						// notification is posted instead.
						if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && task.processName.equals(pkgName)) {
							shouldOpenActivity = true;
							break;
						}
					}
				}

				if (shouldOpenActivity) {
					// FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
					// Activity.
					paramContext.startActivity(new Intent(paramContext, PrayerAlarmActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							.putExtra("index", index)
							.putExtra("type", type)
							.putExtra("time", timeInMillis));
				}else {
					// The request code comes from the requestCode extra, or 0 when it is absent.
					// FLAG_UPDATE_CURRENT replaces the extras of an existing matching
					// PendingIntent. This intent adds notify=true, which the direct-launch intent
					// above lacks.
					PendingIntent pendingIntent = PendingIntent.getActivity(notificationManager, paramIntent.getIntExtra("requestCode", 0),
							new Intent(notificationManager, PrayerAlarmActivity.class).putExtra("index", index)
									.putExtra("notify", true)
									.putExtra("type", type)
									.putExtra("time", timeInMillis),
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


					String[] soundNames = notificationManager.soundNames;
					ArrayList savedAlarms = notificationManager.savedAlarms;

					String selectedSoundId;
					if (type == 0) {
						// The saved selection is an index into soundNames. The chosen name is used
						// as the notification channel id in the builder below and, later, as the
						// raw resource name of the sound.
						selectedSoundId = soundNames[((AlarmSettings) savedAlarms.get(index)).getAlarmSoundSelection()];
					} else {
						selectedSoundId = soundNames[((AlarmSettings) savedAlarms.get(index)).getPreSoundSelection()];
					}

					NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notificationManager, selectedSoundId);
					notificationBuilder.setSmallIcon(R.drawable.ic_notify);
					notificationBuilder.setColor(notificationManager.getColor(R.color.notification_icon_color));
					AppSharedPreferences appSharedPreferences = notificationManager.prefs;
					String[] prayerNames = notificationManager.prayerNames;

					String notifyHeadText;
					if (type == 0) {
						// Time format 0 gives a 12-hour string such as 05:30 AM; any other value
						// gives a 24-hour one such as 17:30. Locale.US fixes the digits and AM/PM
						// marker whatever the device language.
						String notifyTime = (appSharedPreferences.getTimeFormat() == 0 ?
								new SimpleDateFormat("hh:mm a", Locale.US) :
								new SimpleDateFormat("HH:mm", Locale.US))
								.format(timeInMillis);

						notifyHeadText = notificationManager.getString(R.string.prayer_notify_title,
								prayerNames[index], notifyTime);

					} else {
						// The pre-alarm offset index becomes signed minutes. A negative result
						// chooses the pre title; zero or positive chooses the post title.
						int timeMinute = PrayerChannelManager.adjustmentMinutes(appSharedPreferences.getPrayerAlarmSettings().get(index).getPreAlarmTimeIndex());
						if (timeMinute < 0) {
							notifyHeadText = notificationManager.getString(R.string.prayer_notify_pre_title,
									prayerNames[index]);
						} else {
							notifyHeadText = notificationManager.getString(R.string.prayer_notify_post_title,
									prayerNames[index]);
						}
					}


					notificationBuilder.setContentTitle(notifyHeadText);
					// This city is read through AppSharedPreferences, separately from cityModel
					// above. A null city name falls back to the unknown_city string.
					CityModel city = appSharedPreferences.getCityDetails();
					String notifyContentText;
					if (type == 0) {
						if (city.getCityName() == null) {
							notifyContentText = notificationManager.getString(R.string.prayer_notify_content,
									notificationManager.prayerDisplayNames[index], notificationManager.context.getString(R.string.unknown_city));
						} else {
							notifyContentText = notificationManager.getString(R.string.prayer_notify_content,
									notificationManager.prayerDisplayNames[index], city.getCityName());
						}
					} else {
						int timeMinute = PrayerChannelManager.adjustmentMinutes(appSharedPreferences.getPrayerAlarmSettings().get(index).getPreAlarmTimeIndex());
						if (timeMinute < 0) {
							if (city.getCityName() == null) {
								// Math.abs drops the sign, so offsets of -15 and +15 both display
								// 15; the pre or post string carries the direction.
								notifyContentText = notificationManager.getString(R.string.prayer_notify_pre_content,
										Math.abs(timeMinute), notificationManager.prayerLabels[index], notificationManager.context.getString(R.string.unknown_city));
							} else {
								notifyContentText = notificationManager.getString(R.string.prayer_notify_pre_content,
										Math.abs(timeMinute), notificationManager.prayerLabels[index], city.getCityName());
							}
						} else {
							if (city.getCityName() == null) {
								notifyContentText = notificationManager.getString(R.string.prayer_notify_post_content,
										Math.abs(timeMinute), notificationManager.prayerLabels[index], notificationManager.context.getString(R.string.unknown_city));
							} else {
								notifyContentText = notificationManager.getString(R.string.prayer_notify_post_content,
										Math.abs(timeMinute), notificationManager.prayerLabels[index], city.getCityName());
							}
						}
					}

					notificationBuilder.setContentText(notifyContentText);

					notificationBuilder.setAutoCancel(true);
					notificationBuilder.setContentIntent(pendingIntent);
					notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
					notificationBuilder.setWhen(0L);

					if (!selectedSoundId.equalsIgnoreCase("No Sound")) {
						notificationBuilder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + notificationManager.context.getPackageName() + "/" + notificationManager.context.getResources().getIdentifier(selectedSoundId.trim().toLowerCase(), "raw", notificationManager.context.getPackageName())));
					}

					// A snooze button is added only for type 0 with alarm snooze on, or type 1
					// with pre-alarm snooze on. It broadcasts to SnoozeReceiver with the same
					// prayer_id, type and time, plus the snooze setting under "minute", which
					// SnoozeReceiver adds as minutes.
					if (type == 0 && ((AlarmSettings) notificationManager.savedAlarms.get(index)).isAlarmSnooze()) {
						// Intent
						Intent snoozeNotify = new Intent(notificationManager, SnoozeReceiver.class);
						snoozeNotify.putExtra("prayer_id", index);
						snoozeNotify.putExtra("type", type);
						snoozeNotify.putExtra("time", timeInMillis);
						snoozeNotify.putExtra("minute", ((AlarmSettings) notificationManager.savedAlarms.get(index)).getAlarmSnoozeIndex());
						// pending intent
						PendingIntent snoozeIntent = PendingIntent.getBroadcast(notificationManager, Integer.parseInt("" + index + type), snoozeNotify, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						notificationBuilder.addAction(0, notificationManager.getString(R.string.snooze), snoozeIntent);
					} else if (type == 1 && ((AlarmSettings) notificationManager.savedAlarms.get(index)).isPreAlarmSnooze()) {
						// Intent
						Intent snoozeNotify = new Intent(notificationManager, SnoozeReceiver.class);
						snoozeNotify.putExtra("prayer_id", index);
						snoozeNotify.putExtra("type", type);
						snoozeNotify.putExtra("time", timeInMillis);
						snoozeNotify.putExtra("minute", ((AlarmSettings) notificationManager.savedAlarms.get(index)).getPreAlarmSnoozeIndex());
						// pending intent
						PendingIntent snoozeIntent = PendingIntent.getBroadcast(notificationManager, Integer.parseInt("" + index + type), snoozeNotify, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						notificationBuilder.addAction(0, notificationManager.getString(R.string.snooze), snoozeIntent);
					}

					// The id is the decimal concatenation of index and type. For example, index 2
					// with type 1 gives "21", so id 21; index 0 with type 0 gives "00", so id 0.
					// The snooze request codes use the same string, and SnoozeReceiver cancels by
					// rebuilding it. Posting again with the same id replaces the earlier
					// notification for that prayer and type.
					String notifyId = "" + index + type;
					notificationManager.getNotificationManager().notify(Integer.parseInt(notifyId), notificationBuilder.build());
				}

				// Runs whether the activity was opened or a notification was posted.
				if (paramIntent.hasExtra("reschedule") && paramIntent.getBooleanExtra("reschedule", false))
				{
					Log.d("RemindersReceiver", "Reschedule");
					// REPLACE under the unique name SetAllPrayerAlarms cancels any pending or
					// running work of that name before enqueueing. Repeated reschedule broadcasts
					// therefore leave a single run queued.
					WorkManager wm = WorkManagerImpl.getInstance(paramContext);
					// Create a WorkRequest for the given Worker class
					OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SetPrayerAlarmsWorker.class).build();
					// Enqueue
					wm.enqueueUniqueWork("SetAllPrayerAlarms", ExistingWorkPolicy.REPLACE, workRequest);
				}
			}
		}
	}
}
