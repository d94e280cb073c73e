/*
 * Registers the app's prayer-alert notification channels and keeps lookup tables beside them. The
 * constructor first reads prayer alarm settings into savedAlarms through AppSharedPreferences.
 * Then, on API 26 and above, it creates one channel per soundNames entry: index 0 is a silent
 * low-importance channel, and indices 1 to 15 are default-importance channels that each play one
 * packaged raw sound. Every channel is created through getNotificationManager, which fetches the
 * system service once and caches it in a field. The static adjustmentMinutes converts a chosen
 * offset index into minutes and needs no instance.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

public final class PrayerChannelManager extends ContextWrapper {
    public final Context context;
    /**
     * Each of these three arrays has eight entries, and they are parallel: the same index names
     * the same prayer in prayerNames, prayerDisplayNames and prayerLabels, so entries must be
     * added or reordered in all three together.
     */
    public final String[] prayerNames = {"Imsak", "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha", "Qiyam"};
    public final String[] prayerDisplayNames = {"Imsak", "Fajr Prayer", "Sunrise", "Dhuhr Prayer", "Asr Prayer", "Maghrib Prayer", "Isha Prayer", "Qiyam"};
    public final String[] prayerLabels = {"Imsak", "Fajr prayer", "Sunrise", "Dhuhr prayer", "Asr prayer", "Maghrib prayer", "Isha prayer", "Qiyam"};
    /**
     * The sixteen values here are used directly as channel ids, and each display name is derived
     * by turning underscores into spaces. Android identifies a channel by its id, so renaming an
     * entry registers a new channel and leaves the old one on devices that already created it.
     */
    public final String[] soundNames = {"No Sound", "Short_Beep", "Classic_Alarm", "Adhan_Makkah", "Adhan_Madina", "Adhan_Madina_(Fajr)", "Adhan_by_Mansour_Zahrani_(Fajr)", "Adhan_by_Issam_Bayan", "Adhan_by_Yusuf_Islam", "Adhan_by_Nasser_Al_Qatami", "Adhan_by_Ahmad_Alnafes", "Adhan_Al_Aqsa", "Adhan_Egypt", "Adhan_Halab", "Adhan_Madina_(1952)", "Adhan_by_Abdul_Basit"};
    /**
     * Built with mode 0 from the base context and kept for the lifetime of this object.
     */
    public final AppSharedPreferences prefs;
    /**
     * Raw list returned by getPrayerAlarmSettings once, at construction; it is never reloaded, so
     * later preference changes do not show in this instance.
     */
    public final ArrayList savedAlarms;
    /**
     * Null until getNotificationManager first runs; read it through that getter rather than
     * directly.
     */
    public NotificationManager notificationManager;

    public PrayerChannelManager(Context base) {
        super(base);
        // prefs is assigned before savedAlarms because the settings are read through it two lines
        // below.
        this.prefs = new AppSharedPreferences(base, 0);
        this.context = base;
        this.savedAlarms = prefs.getPrayerAlarmSettings();
        // Below API 26 no channels are created, and notificationManager stays null until the
        // getter is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW plays no sound, so this channel gets no setSound call. Vibration is
            // off as well.
            NotificationChannel notificationChannel = new NotificationChannel(soundNames[0], soundNames[0], NotificationManager.IMPORTANCE_LOW);
            // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
            // hidden.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // enableLights(true) still applies here, so on devices with a notification LED this
            // channel can blink while staying silent.
            notificationChannel.enableLights(true);
            // Indices 1 to 15 all enable vibration, so only this choice is fully quiet.
            notificationChannel.enableVibration(false);
            // Index 0, "No Sound", serves as both id and name unchanged, since it has no
            // underscores to replace.
            getNotificationManager().createNotificationChannel(notificationChannel);
            // One AudioAttributes (USAGE_NOTIFICATION) is shared by every sounded channel below.
            AudioAttributes build = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            // Each sound is addressed by its raw resource id. The id and the soundNames index are
            // paired by hand in every block, so a change to either must keep the pair matched.
            Uri parse = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.short_beep);
            // Index 1 yields the id "Short_Beep", the same id and sound that BeepChannelCreator
            // registers, so whichever class runs first creates the channel and the other's call
            // leaves its settings as they are.
            String str = soundNames[1];
            // Only underscores are replaced; for example, index 5, "Adhan_Madina_(Fajr)", is shown
            // to the user as "Adhan Madina (Fajr)" while its id keeps the underscores.
            String replace = str.replace("_", " ");
            // IMPORTANCE_DEFAULT lets the channel play its sound without a heads-up popup.
            NotificationChannel notificationChannel2 = new NotificationChannel(str, replace, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel2.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel2.enableLights(true);
            notificationChannel2.enableVibration(true);
            // The sound and audio attributes must be set before createNotificationChannel; once a
            // channel exists, the app cannot change them.
            notificationChannel2.setSound(parse, build);
            // Creating a channel with an existing id keeps the sound and importance already stored
            // for it, so edits to these blocks reach only devices where the channel is new.
            getNotificationManager().createNotificationChannel(notificationChannel2);
            // From here, each block repeats the same steps for the next soundNames index and
            // changes only the raw resource it plays.
            Uri parse2 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.classic_alarm);
            String str2 = soundNames[2];
            String replace2 = str2.replace("_", " ");
            NotificationChannel notificationChannel3 = new NotificationChannel(str2, replace2, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel3.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel3.enableLights(true);
            notificationChannel3.enableVibration(true);
            notificationChannel3.setSound(parse2, build);
            getNotificationManager().createNotificationChannel(notificationChannel3);
            Uri parse3 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_makkah);
            String str3 = soundNames[3];
            String replace3 = str3.replace("_", " ");
            NotificationChannel notificationChannel4 = new NotificationChannel(str3, replace3, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel4.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel4.enableLights(true);
            notificationChannel4.enableVibration(true);
            notificationChannel4.setSound(parse3, build);
            getNotificationManager().createNotificationChannel(notificationChannel4);
            Uri parse4 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_madina);
            String str4 = soundNames[4];
            String replace4 = str4.replace("_", " ");
            NotificationChannel notificationChannel5 = new NotificationChannel(str4, replace4, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel5.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel5.enableLights(true);
            notificationChannel5.enableVibration(true);
            notificationChannel5.setSound(parse4, build);
            getNotificationManager().createNotificationChannel(notificationChannel5);
            // Index 5 pairs with resource adhan_madina_fajr; the id keeps the parentheses from
            // soundNames, since only underscores are replaced.
            Uri parse5 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_madina_fajr);
            String str5 = soundNames[5];
            String replace5 = str5.replace("_", " ");
            NotificationChannel notificationChannel6 = new NotificationChannel(str5, replace5, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel6.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel6.enableLights(true);
            notificationChannel6.enableVibration(true);
            notificationChannel6.setSound(parse5, build);
            getNotificationManager().createNotificationChannel(notificationChannel6);
            Uri parse6 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_mansour_zahrani_fajr);
            String str6 = soundNames[6];
            String replace6 = str6.replace("_", " ");
            NotificationChannel notificationChannel7 = new NotificationChannel(str6, replace6, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel7.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel7.enableLights(true);
            notificationChannel7.enableVibration(true);
            notificationChannel7.setSound(parse6, build);
            getNotificationManager().createNotificationChannel(notificationChannel7);
            Uri parse7 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_issam_bayan);
            String str7 = soundNames[7];
            String replace7 = str7.replace("_", " ");
            NotificationChannel notificationChannel8 = new NotificationChannel(str7, replace7, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel8.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel8.enableLights(true);
            notificationChannel8.enableVibration(true);
            notificationChannel8.setSound(parse7, build);
            getNotificationManager().createNotificationChannel(notificationChannel8);
            Uri parse8 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_yusuf_islam);
            String str8 = soundNames[8];
            String replace8 = str8.replace("_", " ");
            NotificationChannel notificationChannel9 = new NotificationChannel(str8, replace8, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel9.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel9.enableLights(true);
            notificationChannel9.enableVibration(true);
            notificationChannel9.setSound(parse8, build);
            getNotificationManager().createNotificationChannel(notificationChannel9);
            Uri parse9 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_nasser_al_qatami);
            String str9 = soundNames[9];
            String replace9 = str9.replace("_", " ");
            NotificationChannel notificationChannel10 = new NotificationChannel(str9, replace9, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel10.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel10.enableLights(true);
            notificationChannel10.enableVibration(true);
            notificationChannel10.setSound(parse9, build);
            getNotificationManager().createNotificationChannel(notificationChannel10);
            Uri parse10 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_ahmad_alnafes);
            String str10 = soundNames[10];
            String replace10 = str10.replace("_", " ");
            NotificationChannel notificationChannel11 = new NotificationChannel(str10, replace10, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel11.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel11.enableLights(true);
            notificationChannel11.enableVibration(true);
            notificationChannel11.setSound(parse10, build);
            getNotificationManager().createNotificationChannel(notificationChannel11);
            Uri parse11 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_al_aqsa);
            String str11 = soundNames[11];
            String replace11 = str11.replace("_", " ");
            NotificationChannel notificationChannel12 = new NotificationChannel(str11, replace11, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel12.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel12.enableLights(true);
            notificationChannel12.enableVibration(true);
            notificationChannel12.setSound(parse11, build);
            getNotificationManager().createNotificationChannel(notificationChannel12);
            Uri parse12 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_egypt);
            String str12 = soundNames[12];
            String replace12 = str12.replace("_", " ");
            NotificationChannel notificationChannel13 = new NotificationChannel(str12, replace12, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel13.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel13.enableLights(true);
            notificationChannel13.enableVibration(true);
            notificationChannel13.setSound(parse12, build);
            getNotificationManager().createNotificationChannel(notificationChannel13);
            Uri parse13 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_halab);
            String str13 = soundNames[13];
            String replace13 = str13.replace("_", " ");
            NotificationChannel notificationChannel14 = new NotificationChannel(str13, replace13, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel14.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel14.enableLights(true);
            notificationChannel14.enableVibration(true);
            notificationChannel14.setSound(parse13, build);
            getNotificationManager().createNotificationChannel(notificationChannel14);
            // Index 14's id, "Adhan_Madina_(1952)", contains parentheses and digits; channel ids
            // are plain strings, so these characters need no escaping.
            Uri parse14 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_madina_1952);
            String str14 = soundNames[14];
            String replace14 = str14.replace("_", " ");
            NotificationChannel notificationChannel15 = new NotificationChannel(str14, replace14, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel15.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel15.enableLights(true);
            notificationChannel15.enableVibration(true);
            notificationChannel15.setSound(parse14, build);
            getNotificationManager().createNotificationChannel(notificationChannel15);
            // Index 15 is the last soundNames entry, and there is no loop, so any entry added to
            // that array also needs a new block here with its own resource.
            Uri parse15 = Uri.parse("android.resource://" + base.getPackageName() + "/" + R.raw.adhan_by_abdul_basit);
            String str15 = soundNames[15];
            String replace15 = str15.replace("_", " ");
            NotificationChannel notificationChannel16 = new NotificationChannel(str15, replace15, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel16.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel16.enableLights(true);
            notificationChannel16.enableVibration(true);
            notificationChannel16.setSound(parse15, build);
            // By this point sixteen channels have been requested, one for each soundNames entry.
            getNotificationManager().createNotificationChannel(notificationChannel16);
        }
    }

    /**
     * The manager is fetched on first use and then cached.
     */
    public final NotificationManager getNotificationManager() {
        // On API 26 and above the constructor has already called this getter, so the field is set
        // by the time other code reads it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    // Maps an offset choice index to minutes; any index outside 0..11 gives no offset.
    public static int adjustmentMinutes(int index) {
        // A caller passing a stored choice gets 0 for any unexpected index rather than an
        // exception.
        switch (index) {
            case 0: return -30;
            case 1: return -25;
            case 2: return -20;
            case 3: return -15;
            case 4: return -10;
            case 5: return -5;
            case 6: return 5;
            case 7: return 10;
            case 8: return 15;
            case 9: return 20;
            case 10: return 25;
            case 11: return 30;
            default: return 0;
        }
    }
}
