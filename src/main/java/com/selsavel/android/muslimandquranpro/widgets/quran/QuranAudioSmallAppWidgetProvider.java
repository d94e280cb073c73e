package com.selsavel.android.muslimandquranpro.widgets.quran;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The quran audio small widget: the surah to listen to. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class QuranAudioSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "quran_audio_small_widget_place_time";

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
        drawSurah(context, appWidgetManager, appWidgetIds);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.quran_audio_small_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 6);
            }
        }
    }

    /**
     * Shows the surah the Quran reader was last at (as the last read widget reads it); a tap opens
     * it in the Quran reader, whose player recites it.
     */
    static void drawSurah(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int surahNo = new AppSharedPreferences(context, 0).getQuranSurah();
        QuranVerse verse = QuranDatabase.getInstance(context).getSecondaryDao().fetchQuranVerse(surahNo, 1);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quran_audio_small_appwidget_layout);
        views.setTextViewText(R.id.tv_surah, verse.getTransliteration());
        views.setOnClickPendingIntent(R.id.iv_bg, PendingIntent.getActivity(context, 158033, new Intent(context, QuranActivity.class)
                .putExtra("surahNo", surahNo).putExtra("verseNo", 1), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(QuranAudioSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.quran_audio_small_appwidget_layout, false, Home1Activity.class);
        }
    }
}
