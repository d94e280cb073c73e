/*
 * Registers one notification channel, id "Short_Beep", whose sound is the short_beep raw resource,
 * doing all of its work in the constructor. Before that it touches shared preferences in one of
 * two ways, chosen by the mode argument, and keeps nothing that step returns. On devices below API
 * 26 only the preferences step runs.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

public final class BeepChannelCreator extends ContextWrapper {
    /**
     * Both switch branches set this field, because a final field must be assigned exactly once on
     * every path through the constructor.
     */
    public final Context context;
    public NotificationManager notificationManager;

    // Mode 1 loads the prayer alarm settings first; any other mode only opens the preferences editor.
    public BeepChannelCreator(Context base, int mode) {
        super(base);
        switch (mode) {
            case 1: {
                AppSharedPreferences prefs = new AppSharedPreferences(base, 0);
                this.context = base;
                prefs.getPrayerAlarmSettings();
                break;
            }
            default: {
                SharedPreferences sharedPreferences = base.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                this.context = base;
                break;
            }
        }
        // Notification channels exist only from API 26, so older devices skip this block and
        // notificationManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound is a raw resource of this package, addressed by its id.
            AudioAttributes build = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            Uri parse = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.short_beep);
            NotificationChannel notificationChannel = new NotificationChannel("Short_Beep", "Short Beep", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(parse, build);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // If a channel with this id already exists, Android keeps its sound and importance, so
            // changes made here reach only devices where the channel is new.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
