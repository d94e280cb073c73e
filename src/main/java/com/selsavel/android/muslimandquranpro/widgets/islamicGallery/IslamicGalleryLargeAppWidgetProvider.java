/*
 * Keeps a home-screen widget showing one gallery image per day, picked from a category that
 * depends on the Hijri date. A daily alarm is set for the next local midnight; its broadcast, and
 * any time, date or time-zone change, re-arms the alarm and redraws every instance. Each redraw
 * stores how long the widget has been placed, keeps the stored image unless the day has changed,
 * and loads the image from bundled assets, a downloaded file, the network, or a bundled fallback.
 * Shared preferences carry the placement time, visible time, image name and image date between
 * calls. Once the stored visible time passes a threshold, a trial-expired notice with an upgrade
 * button is shown.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicGallery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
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

import app.tasks.StringUtils;

import app.dispatch.PurchaseUpdateListener;

import files.AudioFileUtils;

import network.NetworkUtils;

/**
 * Implementation of App Widget functionality.
 */
public class IslamicGalleryLargeAppWidgetProvider extends AppWidgetProvider {

    /**
     * Current time, reset at the start of each entry point; pickRandomImage reads it, so it must
     * be set before that call.
     */
    public Calendar today;
    /**
     * First image of the most recently chosen category, used as the offline fallback when the
     * daily image is neither bundled nor downloaded.
     */
    public String defaultImageName;
    /**
     * When true, the trial-expired notice stays hidden during a redraw.
     */
    public boolean trialExpired;
    /**
     * Rebuilt on every redraw; the connection is started but never awaited here.
     */
    public BillingClient billingClient;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Handed to every BillingClient built in updateWidget.
     */
    public final PurchaseUpdateListener purchasesListener = new PurchaseUpdateListener(16);
    /**
     * Re-created from the context in each entry point; pickRandomImage needs it set for the Hijri
     * day adjustment.
     */
    public AppSharedPreferences preferences;
    /**
     * Hijri date of the latest pick, including the user's day adjustment.
     */
    public IslamicCalendar islamicCalendar;

    /**
     * With reset, zeroes both the placement and visible times. Otherwise it stores now minus the
     * placement time as the visible time. For example, a placement time 2 hours ago stores
     * 7,200,000 ms. If the placement time is still 0, the stored value is the whole current epoch
     * time.
     */
    public final void saveWidgetTimes(Context context, boolean reset) {
        today = Calendar.getInstance();
        preferences = new AppSharedPreferences(context, DEFAULT_VALUE);
        if (reset) {
            SharedPreferences.Editor editor = preferences.editor;
            editor.putLong("islamic_gallery_large_widget_visible_time", 0L);
            editor.apply();
            editor.putLong("islamic_gallery_large_widget_place_time", 0L);
            editor.apply();
        } else {
            long visibleTime = today.getTimeInMillis() - preferences.sharedPreferences.getLong("islamic_gallery_large_widget_place_time", 0L);
            SharedPreferences.Editor editor = preferences.editor;
            editor.putLong("islamic_gallery_large_widget_visible_time", visibleTime);
            editor.apply();
        }
    }

    /**
     * A resize or other option change triggers a full redraw of that one instance.
     */
    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * Runs when the last instance is removed. It clears the stored times so the next placement
     * starts counting afresh, and it cancels the midnight alarm.
     */
    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        saveWidgetTimes(context, true);
        Intent intent = new Intent(context, IslamicGalleryLargeAppWidgetProvider.class);
        final int requestCode = 971133;
        // PendingIntent matching ignores extras, so this plain intent with the same component and
        // request code finds the alarm's broadcast if that broadcast differs only in its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Runs when the first instance is placed; the placement time is recorded only if none is
     * stored, so it survives later enable calls.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        today = Calendar.getInstance();
        preferences = new AppSharedPreferences(context, DEFAULT_VALUE);
        if (preferences.sharedPreferences.getLong("islamic_gallery_large_widget_place_time", 0L) == 0L) {
            SharedPreferences.Editor editor = preferences.editor;
            editor.putLong("islamic_gallery_large_widget_place_time", today.getTimeInMillis());
            editor.apply();
        }

        // Starts the midnight alarm chain; each delivery re-arms it in onReceive.
        scheduleDailyAlarm(context);
    }

    /**
     * Arms one exact alarm for the next local midnight. For example, at 15:40 today's year, month
     * and day with zero hour and minute become tomorrow at 00:00 once one day is added.
     */
    public static void scheduleDailyAlarm(final Context context) {
        final int requestCode = 971133;
        Intent intent = c_2.f(context, IslamicGalleryLargeAppWidgetProvider.class, "requestCode", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // calculate the next 00:00 A.M
        Calendar currentTime = Calendar.getInstance();
        Calendar calendar = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createCalendar(
                currentTime.get(Calendar.YEAR),
                currentTime.get(Calendar.MONTH),
                currentTime.get(Calendar.DAY_OF_MONTH),
                0,
                0
        );
        // Adding the day moves the target past the current time, so the alarm never fires
        // immediately for today's midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // On Android 12 and later, nothing is scheduled unless exact alarms are allowed. In that
        // case redraws come only from system updates and the time-change broadcasts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC,
                    calendar.getTimeInMillis(),
                    pendingIntent
            );
        }
    }

    // Hides the trial-expired notice on the given widget.
    public static void hideTrialExpiredLayout(IslamicGalleryLargeAppWidgetProvider provider, Context context,
            AppWidgetManager appWidgetManager, int appWidgetId) {
        provider.trialExpired = true;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_gallery_large_appwidget_layout);
        if (provider.trialExpired) {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }
        // A partial update changes only the notice's visibility and leaves the image and click
        // handlers already on the widget.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    /**
     * Redraws one instance. It starts billing, records the visible time, settles today's image,
     * loads it through Glide into the image view, wires both click targets, and sets the trial
     * notice. The Glide target updates the widget again when the bitmap is ready, after the full
     * update at the end.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        // startConnection returns at once; its result reaches the object passed here later, so the
        // code below does not depend on it.
        billingClient.startConnection(new h1_2(this, context, appWidgetManager, appWidgetId, 17));
        trialExpired = false;

        // Visible time must be stored before it is read back for the trial check below.
        saveWidgetTimes(context, false);

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_gallery_large_appwidget_layout);

        preferences = new AppSharedPreferences(context, DEFAULT_VALUE);
        // The Glide target pushes the loaded bitmap into these views for this widget id.
        AppWidgetTarget target = new AppWidgetTarget(context, R.id.iv_image, views, appWidgetId);
        today = Calendar.getInstance();

        // A date of 0 means nothing is stored yet, so today's local midnight and a first image are
        // saved. The day check below then finds no change on that same day.
        if (preferences.getDailyGalleryImageDate() == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            preferences.setDailyGalleryImageDate(calendar.getTimeInMillis());
            preferences.setDailyGalleryImage(pickRandomImage(context));
        }

        Calendar previousCalendar = Calendar.getInstance();
        previousCalendar.clear();
        // clear has no effect here because setTimeInMillis replaces the whole instant.
        previousCalendar.setTimeInMillis(preferences.getDailyGalleryImageDate());

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.clear();
        nowCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        // Either comparison holding means the stored midnight is not today's midnight. That covers
        // a new day, a clock moved back, or a time-zone change that shifts the midnight instant,
        // and each of these picks a new image.
        if (nowCalendar.after(previousCalendar) || nowCalendar.before(previousCalendar)) {
            preferences.setDailyGalleryImageDate(nowCalendar.getTimeInMillis());
            preferences.setDailyGalleryImage(pickRandomImage(context));
        }

        String image = preferences.getDailyGalleryImage();
        boolean imageInAssets = true;
        // The asset is opened only to test that it exists; any failure sends the load to the other
        // sources.
        try {
            InputStream ims = context.getAssets().open("islamicGallery/ig-" + image + ".jpg");
            ims.close();
        } catch (Exception e) {
            imageInAssets = false;
            // Second source: a file in the app's external downloads folder under
            // IslamicGalleryImages, named without the ig- prefix.
            if (AudioFileUtils.isDownloaded(context, preferences.getDailyGalleryImage() + ".jpg")) {
                File imgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        .getPath(),
                        "IslamicGalleryImages/" + preferences.getDailyGalleryImage() + ".jpg");
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getPath(), new BitmapFactory.Options());

                RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(myBitmap);
                requestBuilder.into(target);
            } else if (NetworkUtils.isOnline(context)) {
                // Third source, used only when online: Glide fetches the image by name from a
                // remote host.
                RequestBuilder requestBuilder = Glide.with(context.getApplicationContext()).asBitmap().load("https://cdn.images.example/islamicgallery/" + preferences.getDailyGalleryImage() + ".jpg");
                requestBuilder.into(target);
            } else {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = null;
                try {
                    // The field is empty in a fresh instance. Calling pickRandomImage sets it, and
                    // its returned name is discarded.
                    if (defaultImageName == null) {
                        pickRandomImage(context);
                    }
                    inputStream = assetManager.open("islamicGallery/ig-" + defaultImageName + ".jpg");
                    Bitmap myBitmap = BitmapFactory.decodeStream(inputStream);
                    RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(myBitmap);
                    requestBuilder.into(target);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        // The image is bundled in the assets
        if (imageInAssets) {
            // The asset was found by the check above, so this decode normally succeeds; an
            // IOException is only printed.
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open("islamicGallery/ig-" + preferences.getDailyGalleryImage() + ".jpg");
                Bitmap myBitmap = BitmapFactory.decodeStream(inputStream);
                RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(myBitmap);
                requestBuilder.into(target);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }

        // Distinct request codes keep the two activity PendingIntents apart. Under
        // FLAG_UPDATE_CURRENT, a shared code with matching intents would let one overwrite the
        // other's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9711331, com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createIntentWithFlag(context, IslamicGalleryMainActivity.class, "widget_image", true), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.content, pendingIntent);

        Intent display_subscription = new Intent(context, IslamicGalleryMainActivity.class);
        display_subscription.putExtra("display_subscription", true);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 9711332, display_subscription, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.tv_upgrade_btn, pendingIntent2);
        // The stored visible time is passed with the factors 1000, 60 and 60, and the result is
        // compared against 6 just below.
        long resultMonthMaxDate = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.getElapsedTime(preferences.sharedPreferences, "islamic_gallery_large_widget_visible_time", 0L, 1000L, 60L, 60L);
        // The notice shows once that result reaches 6; trialExpired hides it regardless.
        if (!trialExpired) {
            if (resultMonthMaxDate >= 6) {
                views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The system passes every instance id; each is redrawn independently.
     */
    @Override
    public final void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * super dispatches the standard widget broadcasts to onUpdate and the other callbacks before
     * the custom checks below.
     */
    @Override
    public final void onReceive(@NonNull Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        // A clock, date or zone change moves the next local midnight, so the pending alarm is
        // cancelled and re-armed and all instances are redrawn at once.
        if (Objects.equals(action, Intent.ACTION_TIME_CHANGED) || Objects.equals(action, Intent.ACTION_TIMEZONE_CHANGED) || Objects.equals(action, Intent.ACTION_DATE_CHANGED)) {
            int requestCode = 971133;
            Intent broadcastIntent = new Intent(context, IslamicGalleryLargeAppWidgetProvider.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            scheduleDailyAlarm(context);
            updateAllWidgets(context);
        } else {
            // Check if the request code matches
            int receivedRequestCode = intent.getIntExtra("requestCode", -1);
            // Only the alarm broadcast carries this extra; other broadcasts read -1 and fall
            // through without work.
            if (receivedRequestCode == 971133) {
                scheduleDailyAlarm(context);
                updateAllWidgets(context);
            }
        }
    }

    /**
     * Redraws every instance of this provider, as onUpdate does, for broadcasts that carry no id
     * list.
     */
    private void updateAllWidgets(@NonNull Context context) {
        // Retrieve all appWidgetIds of the app's widgets
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = StringUtils.getWidgetIds(context, IslamicGalleryLargeAppWidgetProvider.class, appWidgetManager);
        for (int appWidgetId : appWidgetIds) {
            // Update the widget with the new content
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Picks a category from the adjusted Hijri date, then returns a random image name from that
     * category's lines. It also records the category's first image as defaultImageName. It
     * requires today and preferences to be set first.
     */
    public final String pickRandomImage(Context context) {
        islamicCalendar = new IslamicCalendar();
        islamicCalendar.setTime(today.getTime());
        // The user's adjustment shifts the Hijri day; for example, -1 tests the categories against
        // the previous Hijri day.
        islamicCalendar.add(Calendar.DAY_OF_MONTH, preferences.getIslamicDateAdjustment());

        int fileName = 5;
        // IslamicCalendar months are zero-based, so 11 is the twelfth month; this window is
        // checked before any other.
        if (islamicCalendar.get(Calendar.MONTH) == 11 && islamicCalendar.get(Calendar.DAY_OF_MONTH) >= 5 && islamicCalendar.get(Calendar.DAY_OF_MONTH) <= 11) {
            // Dhu al-Hijjah 5 to 11
            fileName = 3;
        } else {
            IslamicCalendar islamicStartDate = new IslamicCalendar();
            islamicStartDate.clear();
            islamicStartDate.set(IslamicCalendar.MONTH, 8);
            islamicStartDate.set(IslamicCalendar.DATE, 26);
            // After this call the Date is reset to the window calendar's instant, so its value
            // comes from the calendar that was passed in.
            Date ramadanStart = LessonPathUtils.copyCalendarField(islamicCalendar, Calendar.YEAR, islamicStartDate, IslamicCalendar.YEAR);
            ramadanStart.setTime(islamicStartDate.getTimeInMillis());

            IslamicCalendar islamicCalendarEndDate = new IslamicCalendar();
            islamicCalendarEndDate.clear();
            islamicCalendarEndDate.set(IslamicCalendar.MONTH, 9);
            islamicCalendarEndDate.set(IslamicCalendar.DATE, 06);
            Date ramadanEnd = LessonPathUtils.copyCalendarField(islamicCalendar, Calendar.YEAR, islamicCalendarEndDate, IslamicCalendar.YEAR);
            ramadanEnd.setTime(islamicCalendarEndDate.getTimeInMillis());

            // nowTime keeps the current time of day, while the window bounds have cleared time
            // fields. Within the year the windows hold, 26 Ramadan at 10:00 falls inside and 6
            // Shawwal at 10:00 falls outside.
            Date nowTime = new Date();
            nowTime.setTime(islamicCalendar.getTimeInMillis());

            // Checks run in priority order, so the seasonal windows win over Friday; for example,
            // a Friday on the 14th of the twelfth month keeps category 5. DAY_OF_WEEK 6 is
            // Calendar.FRIDAY.
            if (nowTime.after(ramadanStart) && nowTime.before(ramadanEnd)) {
                // between 26 Ramadan and 6 Shawwal
                fileName = 4;
            } else if (islamicCalendar.get(Calendar.MONTH) == 11 && islamicCalendar.get(Calendar.DAY_OF_MONTH) >= 12 && islamicCalendar.get(Calendar.DAY_OF_MONTH) <= 16) {
                // Dhu al-Hijjah 12 to 16 keeps the default
            } else if (islamicCalendar.get(Calendar.MONTH) == 11 && islamicCalendar.get(Calendar.DAY_OF_MONTH) == 2) {
                // Dhu al-Hijjah 2
                fileName = 2;
            } else if (islamicCalendar.get(Calendar.DAY_OF_WEEK) == 6) {
                // jummah day
                fileName = 6;
            } else {
                // between 27 Sha'ban and 26 Ramadan
                IslamicCalendar islamicStartDateAsraa = new IslamicCalendar();
                islamicStartDateAsraa.clear();
                islamicStartDateAsraa.set(IslamicCalendar.MONTH, 7);
                islamicStartDateAsraa.set(IslamicCalendar.DATE, 27);
                Date israaStart = LessonPathUtils.copyCalendarField(islamicCalendar, Calendar.YEAR, islamicStartDateAsraa, IslamicCalendar.YEAR);
                israaStart.setTime(islamicStartDateAsraa.getTimeInMillis());

                IslamicCalendar islamicCalendarEndDateAsraa = new IslamicCalendar();
                islamicCalendarEndDateAsraa.clear();
                islamicCalendarEndDateAsraa.set(IslamicCalendar.MONTH, 8);
                islamicCalendarEndDateAsraa.set(IslamicCalendar.DATE, 26);
                Date israaEnd = LessonPathUtils.copyCalendarField(islamicCalendar, Calendar.YEAR, islamicCalendarEndDateAsraa, IslamicCalendar.YEAR);
                israaEnd.setTime(islamicCalendarEndDateAsraa.getTimeInMillis());
                // Both bounds are exclusive, as in the Ramadan window. Any day matching no earlier
                // rule and falling outside this window gets category 1.
                if (nowTime.after(israaStart) && nowTime.before(israaEnd)) {
                    fileName = 7;
                } else {
                    fileName = 1;
                }
            }
        }

        // Each line after the first is read as name,category. A non-numeric or missing category
        // field throws.
        ArrayList<String> imgList = new ArrayList<>();
        ArrayList<String> imgLines = AudioFileUtils.loadLines(context);
        for (int i = 1; i < imgLines.size(); i++) {
            String[] data = imgLines.get(i).split(",");
            int currentDateFile = Integer.parseInt(data[1]);
            if (currentDateFile == fileName) {
                imgList.add(data[0]);
            }
        }
        Random random = new Random();
        // If no line matches the category, the list is empty and nextInt throws
        // IllegalArgumentException.
        int i = random.nextInt(imgList.size());
        String result = imgList.get(i);
        // For example, lines a,1 and b,4 and c,1 with category 1 give the list a and c; the result
        // is a or c, and the default is a.
        defaultImageName = imgList.get(0);
        return result;
    }
}
