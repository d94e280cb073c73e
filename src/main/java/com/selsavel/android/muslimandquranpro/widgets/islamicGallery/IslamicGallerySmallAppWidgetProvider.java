/*
 * Keeps a small home-screen widget showing one gallery image per day and redraws it on updates,
 * resizes, clock changes and a self-rescheduling midnight alarm. updateWidget stores the day's
 * image name and that day's midnight in AppSharedPreferences, and asks pickImageName for a new
 * name when the stored day differs from today. pickImageName picks the name from CSV rows using a
 * category derived from the adjusted Hijri date. The image comes from bundled assets, a downloaded
 * file, a CDN URL or a bundled default. A trial overlay is shown from the elapsed time since the
 * widget was placed, which onEnabled, updateVisibleTime and onDisabled keep in preferences.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicGallery;

import app.dispatch.PurchaseUpdateListener;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.IslamicCalendar;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import androidx.media3.exoplayer.h1_2;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import com.bumptech.glide.request.target.AppWidgetTarget;

import files.AudioFileUtils;

import network.NetworkUtils;

import app.tasks.StringUtils;

public class IslamicGallerySmallAppWidgetProvider extends AppWidgetProvider
{
    public static final int NONE = 0;

    /**
     * Recreated by updateWidget and updateVisibleTime on each call; pickImageName reads it, so one
     * of those must run first.
     */
    public AppSharedPreferences prefs;
    /**
     * Current time captured by the caller; pickImageName converts it to Hijri, so it must be set
     * before that call.
     */
    public Calendar now;

    public IslamicCalendar islamicCalendar;
    /**
     * Only set by pickImageName, to the first CSV image of the chosen category; a provider
     * instance handles a single broadcast, so it is null unless pickImageName ran during the
     * current call.
     */
    public String defaultImage;

    public BillingClient billingClient;
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(17);
    /**
     * Reset to false by each updateWidget before drawing; applyTrialExpired sets it to true.
     */
    public boolean trialExpired;

    /**
     * Returns a random image name from the CSV rows whose category matches the Hijri date, and
     * stores that category's first image in defaultImage as a side effect; requires now and prefs
     * to be set.
     */
    public final String pickImageName(Context context)
    {
        islamicCalendar = new IslamicCalendar();
        islamicCalendar.setTime(now.getTime());
        int n = this.prefs.getIslamicDateAdjustment();

        // Field 5 is ICU's DATE, so the user's adjustment shifts the Hijri day; for example -1
        // makes the 10th be treated as the 9th.
        islamicCalendar.add(5, n);

        // Image category chosen from the Hijri date; 5 stays when no other rule matches
        int category = 5;

        // Fields 2 and 5 are MONTH and DATE, and ICU Hijri months are zero-based, so 11 is the
        // twelfth month; its days 5 to 11 give category 3.
        if ((islamicCalendar.get(2) == 11) && (islamicCalendar.get(5) >= 5 && islamicCalendar.get(5) <= 11))
        {
            category = 3;
        }
        else
        {
            IslamicCalendar hijriCal;
            hijriCal = new IslamicCalendar();
            hijriCal.clear();
            hijriCal.set(2, 8);
            hijriCal.set(5, 26);
            // The returned Date is overwritten at once with hijriCal's time, so the window start
            // depends only on the fields copyCalendarField leaves in hijriCal plus month 8, day
            // 26.
            Date rangeStartDate = LessonPathUtils.copyCalendarField(islamicCalendar, 1, hijriCal, 1);
            rangeStartDate.setTime(hijriCal.getTimeInMillis());

            hijriCal = new IslamicCalendar();
            hijriCal.clear();
            hijriCal.set(2, 9);
            hijriCal.set(5, 6);
            Date rangeEndDate = LessonPathUtils.copyCalendarField(islamicCalendar, 1, hijriCal, 1);
            rangeEndDate.setTime(hijriCal.getTimeInMillis());

            Date today = new Date();
            today.setTime(islamicCalendar.getTimeInMillis());

            // Both bounds are strict and today keeps its time of day, so the start day counts from
            // just after its midnight and the end day (month 9, day 6) is excluded.
            if (today.after(rangeStartDate) && today.before(rangeEndDate))
            {
                category = 4;
            }
            else if (!((islamicCalendar.get(2) == 11) && (islamicCalendar.get(5) >= 8+4 && islamicCalendar.get(5) <= 12+4)))
            {
                if ((islamicCalendar.get(2) == 11) && (islamicCalendar.get(5) == 2))
                {
                    category = 2;
                }
                else if (islamicCalendar.get(7) == 6)
                {
                    category = 6;
                }
                else
                {
                    // Second window runs from month 7 day 27 to month 8 day 26, built the same way
                    // as the first; its end equals the first window's start.
                    IslamicCalendar startCal = new IslamicCalendar();
                    startCal.clear();
                    startCal.set(2, 7);
                    startCal.set(5, 27);
                    Date secondStartDate = LessonPathUtils.copyCalendarField(islamicCalendar, 1, startCal, 1);
                    secondStartDate.setTime(startCal.getTimeInMillis());

                    IslamicCalendar endCal = new IslamicCalendar();
                    endCal.clear();
                    endCal.set(2, 8);
                    endCal.set(5, 26);
                    Date secondEndDate = LessonPathUtils.copyCalendarField(islamicCalendar, 1, endCal, 1);
                    secondEndDate.setTime(endCal.getTimeInMillis());

                    // Any other day falls to category 1.
                    category = today.after(secondStartDate) && today.before(secondEndDate) ? 7 : 1;
                }
            }
        }


        ArrayList<String> listItems = AudioFileUtils.readCsvLines(context);
        ArrayList<String> category1Images = new ArrayList<String>();

        // Starts at 1, so the first CSV line is never read; each other line needs a name in column
        // 0 and an integer in column 1, otherwise parseInt or the array index throws.
        for (int i = 1; i < listItems.size(); i++)
        {
            String[] values = listItems.get(i).split(",");

            int l = Integer.parseInt(values[1]);

            if (l == category)
            {
                category1Images.add(values[0]);
            }
        }

        // Use a random number generator
        Random random = new Random();

        // If no row matches the category the list is empty, and nextInt(0) throws
        // IllegalArgumentException before defaultImage is set.
        String imageName = category1Images.get(random.nextInt(category1Images.size()));

        //Default Image
        defaultImage = category1Images.get(0);

        return imageName;
    }

    /**
     * Builds the widget's RemoteViews: starts a billing connection, refreshes the stored visible
     * time, makes sure the stored daily image belongs to today, loads it into the ImageView
     * through Glide, wires both click targets and decides the trial overlay's visibility before
     * pushing the views.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
    {
        //IAB
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        h1_2 listener = new h1_2(this
                , context, appWidgetManager, appWidgetId, 18);
        billingClient.startConnection(listener);

        // Cleared before drawing; only applyTrialExpired sets it back to true, and that path sends
        // its own partial update.
        trialExpired = false;

        // Runs before prefs is assigned below because updateVisibleTime creates its own
        // AppSharedPreferences.
        updateVisibleTime(context, false);

        // RemoteViews
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.islamic_gallery_small_appwidget_layout);

        this.prefs = new AppSharedPreferences(context, 0);

        AppWidgetTarget awt = new AppWidgetTarget(context, R.id.iv_image, rv, appWidgetId);

        now = Calendar.getInstance();
        // A stored date of 0 means no image has been picked yet; the date is saved as today's
        // midnight, so the check below finds the days equal and does not pick twice.
        if (this.prefs.getDailyGalleryImageDate() == 0)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() plus set(year, month, day) yields local midnight, so comparisons below are
            // per day and ignore time of day.
            calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
            this.prefs.setDailyGalleryImageDate(calendar.getTimeInMillis());

            this.prefs.setDailyGalleryImage(pickImageName(context));
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.setTimeInMillis(this.prefs.getDailyGalleryImageDate());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.clear();
        calendar2.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));

        // Any difference, forward or backward, replaces the image; a stored midnight of yesterday
        // is before today's midnight and so triggers a new pick, and so does a clock set back a
        // day.
        if (calendar2.after(calendar1) || calendar2.before(calendar1))
        {
            this.prefs.setDailyGalleryImageDate(calendar2.getTimeInMillis());
            this.prefs.setDailyGalleryImage(pickImageName(context));
        }

        String iName = this.prefs.getDailyGalleryImage();

        // Assets are tried first; the fallbacks below run only when opening the asset throws.
        boolean assetExists = true;

        try
        {
            // Opened and closed at once only to test that the bundled asset exists.
            context.getAssets().open("islamicGallery/ig-" + iName + ".jpg").close();
        }
        catch (Exception e)
        {
            assetExists = false;

            // Fall back to a downloaded image, then the online copy, then the bundled default image
            if (AudioFileUtils.fileExists(context, this.prefs.getDailyGalleryImage() + ".jpg"))
            {
                // The file is looked up under the app's external Downloads directory, in the
                // IslamicGalleryImages folder, named after the stored image.
                File myExternalFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        .getPath(), "IslamicGalleryImages/" + this.prefs.getDailyGalleryImage() + ".jpg");
                Bitmap bitmap = BitmapFactory.decodeFile(myExternalFile.getPath(), new BitmapFactory.Options());

                RequestBuilder request = Glide.with(context).asBitmap().load(bitmap);
                request.into(awt);
            }
            else if (NetworkUtils.isNetworkAvailable(context))
            {
                // Used only when no local copy exists and the network is available; Glide fetches
                // it asynchronously into the widget target.
                String s = "https://cdn.images.example/islamicgallery/" + this.prefs.getDailyGalleryImage() + ".jpg";

                RequestBuilder request = Glide.with(context.getApplicationContext()).asBitmap().load(s);
                request.into(awt);
            }
            else
            {
                try
                {
                    // defaultImage is filled only as a side effect of pickImageName, so the call
                    // is made just for that and its returned name is discarded.
                    if (defaultImage == null)
                    {
                        pickImageName(context);
                    }
                    InputStream imgdef = context.getAssets().open("islamicGallery/ig-" + defaultImage + ".jpg");
                    Bitmap myBitmap = BitmapFactory.decodeStream(imgdef);
                    RequestBuilder request = Glide.with(context).asBitmap().load(myBitmap);
                    request.into(awt);
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

        if (assetExists)
        {
            try
            {
                // The asset is opened again here because the existence check closed its stream.
                Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("islamicGallery/ig-" + this.prefs.getDailyGalleryImage() + ".jpg"));
                RequestBuilder request = Glide.with(context).asBitmap().load(bitmap);
                request.into(awt);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        Intent cIntent = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createIntentWithFlag(context, IslamicGalleryMainActivity.class, "widget_image", true);
        // Each PendingIntent uses its own request code because PendingIntent matching ignores
        // extras; with one code, FLAG_UPDATE_CURRENT would make both targets carry the same
        // extras.
        PendingIntent cPendingIntent = PendingIntent.getActivity(context, 9711221, cIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.content, cPendingIntent);

        Intent aIntent = new Intent(context, IslamicGalleryMainActivity.class).putExtra("display_subscription", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9711222, aIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.layout_trial_expired, pendingIntent);

        // Reads back the value updateVisibleTime stored under this key, in the unit getElapsedTime
        // returns from the given factors.
        long visibleTime = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.getElapsedTime(this.prefs.preferences, "islamic_gallery_small_widget_visible_time", 0L, 1000L, 60L, 60L);

        // The overlay is shown only when the trial is not marked expired and the elapsed value has
        // reached 6.
        if(!trialExpired)
        {
            if(visibleTime >= 6)
            {
                rv.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
            }
            else
            {
                rv.setViewVisibility(R.id.layout_trial_expired, View.GONE);
            }
        }
        else
        {
            rv.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }

        // Trigger the update
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Stores the milliseconds since the widget was placed, or zeros both the visible and placed
     * times when reset is true.
     */
    public final void updateVisibleTime(Context context, boolean reset)
    {
        //Visible Time
        now = Calendar.getInstance();

        prefs = new AppSharedPreferences(context, 0);

        if(reset)
        {
            prefs.editor.putLong("islamic_gallery_small_widget_visible_time", 0L).apply();

            prefs.editor.putLong("islamic_gallery_small_widget_place_time", 0L).apply();
        }
        else
        {
            long placeTime = prefs.preferences.getLong("islamic_gallery_small_widget_place_time", 0L);
            long calTimeInMillis = now.getTimeInMillis();

            // If no place time was ever stored it is 0, and the stored difference becomes the full
            // current epoch time in milliseconds.
            long diff = calTimeInMillis - placeTime;

            prefs.editor.putLong("islamic_gallery_small_widget_visible_time", diff).apply();
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds)
        {
            // The options bundle is read, but rendering ignores it and is the same for every size.
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts to onUpdate, onEnabled,
        // onDisabled and onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
        String action = intent.getAction();

        // A clock, time zone or date change moves local midnight, so the pending alarm is
        // cancelled, a new one is scheduled for the new midnight and all widgets are redrawn.
        if (Objects.equals(action, "android.intent.action.TIME_SET") || Objects.equals(action, "android.intent.action.TIMEZONE_CHANGED") || Objects.equals(action, "android.intent.action.DATE_CHANGED"))
        {
            Intent intent2 = new Intent(context, IslamicGallerySmallAppWidgetProvider.class);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancel matches a PendingIntent by request code and intent equality, which ignores
            // extras, so this intent without the requestCode extra still names the scheduled
            // broadcast.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 971122, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            alarmManager.cancel(pendingIntent);

            scheduleMidnightAlarm(context);

            Class<IslamicGallerySmallAppWidgetProvider> clazz = IslamicGallerySmallAppWidgetProvider.class;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = StringUtils.getAppWidgetIds(context, clazz, appWidgetManager);

            // There may be multiple widgets active, so update all of them
            for (int appWidgetId : appWidgetIds) {
                Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

                updateWidget(context, appWidgetManager, appWidgetId);
            }
        }
        else
        {
            // Alarm broadcasts are recognised by the requestCode extra with the same value passed
            // to c_2.f in scheduleMidnightAlarm; other broadcasts without it get -1 and are
            // ignored here.
            int requestCode = intent.getIntExtra("requestCode", -1);

            if (requestCode == 971122)
            {
                // An exact alarm fires once, so the next midnight is booked before the redraw to
                // keep the daily chain going.
                scheduleMidnightAlarm(context);

                Class<IslamicGallerySmallAppWidgetProvider> clazz = IslamicGallerySmallAppWidgetProvider.class;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = StringUtils.getAppWidgetIds(context, clazz, appWidgetManager);

                // There may be multiple widgets active, so update all of them
                for (int appWidgetId : appWidgetIds) {
                    Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

                    updateWidget(context, appWidgetManager, appWidgetId);
                }
            }
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);

        now = Calendar.getInstance();

        prefs = new AppSharedPreferences(context, 0);

        long placeTime = prefs.preferences.getLong("islamic_gallery_small_widget_place_time", 0L);
        // The place time is written only when none is stored; onDisabled zeros it, so removing
        // every widget and adding one again restarts the trial clock.
        if (placeTime == 0)
        {
            long calTimeInMillis = now.getTimeInMillis();

            prefs.editor.putLong("islamic_gallery_small_widget_place_time", calTimeInMillis).apply();
        }

        scheduleMidnightAlarm(context);
    }

    /**
     * Schedules one exact broadcast to this provider at the next local midnight, under request
     * code 971122 so that later calls replace it.
     */
    public static void scheduleMidnightAlarm(Context context)
    {
        Intent intent = c_2.f(context,
                IslamicGallerySmallAppWidgetProvider.class, "requestCode", 971122);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , 971122, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        Calendar midnightCalendar = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        // Adding one day to today at 00:00 gives the next midnight; a call at 22:15 yields 00:00
        // of the following day.
        midnightCalendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Before Android S exact alarms need no runtime check; RTC fires even in idle mode but
        // does not wake the device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, midnightCalendar.getTimeInMillis(), pendingIntent);
        }
        else
        {
            // Without the exact-alarm permission nothing is scheduled, and the image changes only
            // on later updates or clock broadcasts.
            if (alarmManager.canScheduleExactAlarms())
            {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, midnightCalendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

    @Override
    public final void onDisabled(Context context)
    {
        // Enter relevant functionality for when the last widget is disabled
        super.onDisabled(context);

        // Zeros both stored times, so the overlay check restarts when a widget is placed again.
        updateVisibleTime(context, true);

        Intent intent = new Intent(context, IslamicGallerySmallAppWidgetProvider.class);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 971122, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(pendingIntent);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
    {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // A resize or option change redraws the widget in full through the same path as onUpdate.
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    /** The purchase listeners' name for applyTrialExpired. */
    public static void updateWidget(IslamicGallerySmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        applyTrialExpired(provider, context, appWidgetManager, appWidgetId);
    }

    /**
     * Marks the provider's trial as expired and hides the overlay with a partial update, which
     * changes only that view and leaves the loaded image and click targets as they are.
     */
    public static void applyTrialExpired(IslamicGallerySmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId)
    {
        provider.trialExpired = true;

        // RemoteViews
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.islamic_gallery_small_appwidget_layout);

        if(provider.trialExpired)
        {
            rv.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }

        // Trigger the update
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
    }
}
