package com.selsavel.android.muslimandquranpro.widgets.hadith;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;

import app.model.BookContent;
import app.model.ContentWithNotes;
import kd.AdStateListener;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.util.Calendar;

/**
 * The hadith large widget; drawWidgets draws the hadith of the day on it and the other sizes. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateAppWidgets.
 */
public class HadithLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "hadith_large_widget_place_time";

    public BillingClient billingClient;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetTrial.start(context, PLACE_TIME_KEY);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetTrial.clear(context, PLACE_TIME_KEY);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        drawWidgets(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_large_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Shows the hadith of the day, picked as the home screen's hadith card picks it, with its book
     * and reference on every hadith of the day widget (large, Arabic and English medium, today small and
     * extra small); a tap opens it in the hadith reader. Each of their providers calls it.
     */
    public static void drawWidgets(Context context) {
        Calendar today = Calendar.getInstance();
        int index = today.get(Calendar.DAY_OF_YEAR) - 1;
        int[] days = context.getResources().getIntArray(R.array.daily_hadith_year);
        // Odd years continue in the table after the previous year's days
        int item = today.get(Calendar.YEAR) % 2 == 0 ? days[index] : days[index + ((today.get(Calendar.YEAR) - 1) % 4 == 0 ? 366 : 365)];
        HadithDatabase database = HadithDatabase.getInstance(context);
        ContentWithNotes hadith = (ContentWithNotes) DBUtil.performBlocking(database, true, false, new AdStateListener(database.getReferenceDao(), item, 1));
        if (hadith == null) return;
        BookContent book = (BookContent) DBUtil.performBlocking(database, true, false, new AdStateListener(database.getReferenceDao(), item, 0));
        Intent intent = new Intent(context, HadithContentActivity.class).putExtra("bookId", hadith.content.getBookId())
                .putExtra("fromBookmark", true).putExtra("scrollPosition", hadith.content.getNumber());
        if (hadith.content.getKitabId() != null) intent.putExtra("kitabId", (int) hadith.content.getKitabId());
        PendingIntent open = PendingIntent.getActivity(context, 150032, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Class<?>[] providers = {HadithLargeAppWidgetProvider.class, HadithArabicMediumAppWidgetProvider.class, HadithEnglishMediumAppWidgetProvider.class,
                HadithTodayExtraSmallAppWidgetProvider.class, HadithTodaySmallAppWidgetProvider.class};
        int[] layouts = {R.layout.hadith_large_appwidget_layout, R.layout.hadith_arabic_medium_appwidget_layout, R.layout.hadith_english_medium_appwidget_layout,
                R.layout.hadith_today_extra_small_appwidget_layout, R.layout.hadith_today_small_appwidget_layout};
        for (int i = 0; i < providers.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layouts[i]);
            views.setTextViewText(R.id.tv_arabic, hadith.content.getArabicText());
            views.setTextViewText(R.id.tv_english, hadith.content.getNarratedBy() + " " + hadith.content.getEngText());
            views.setTextViewText(R.id.tv_book_name, book.book.getEngName());
            views.setTextViewText(R.id.tv_hadith_number, String.valueOf(hadith.content.getNumber()));
            if (hadith.references != null && !hadith.references.isEmpty()) {
                views.setTextViewText(R.id.tv_ref, hadith.references.get(0).getText());
            }
            views.setOnClickPendingIntent(R.id.iv_bg, open);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, providers[i])), views);
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateAppWidgets(HadithLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_large_appwidget_layout, false, Home1Activity.class);
        }
    }
}
