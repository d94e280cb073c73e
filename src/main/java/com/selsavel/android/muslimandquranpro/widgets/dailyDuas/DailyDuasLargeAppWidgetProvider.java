/*
 * Puts the day's dua on every installed daily duas widget, in all five sizes, and runs the trial
 * gate for the large size. onEnabled records when this kind's trial starts under PLACE_TIME_KEY,
 * and onDisabled clears that record. onUpdate first redraws the content through drawWidgets, then
 * hands each given widget id and the current trial state to WidgetTrial.showOverlay. drawWidgets
 * uses the day of the year to index three resource tables, which pick the category, chapter and
 * dua, then reads the dua with a blocking database query. updateWidget passes a false trial state
 * for one widget id.
 */
package com.selsavel.android.muslimandquranpro.widgets.dailyDuas;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.impl.DuaQueryTask;
import app.dao.welverex.AlphabetItemBinding;
import app.model4.BookmarkedTranslation;
import app.model4.TranslatedNames;
import privera.viewmodel.PriveRaViewModel;
import privera.viewmodel.WelverexCategoryViewModel;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.util.Calendar;
import java.util.List;

/**
 * The daily duas large widget; drawWidgets draws today's dua on it and the other sizes. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidget.
 */
public class DailyDuasLargeAppWidgetProvider extends AppWidgetProvider {
    /**
     * Each size has its own key string, so each size keeps a separate trial record in WidgetTrial.
     */
    public static final String PLACE_TIME_KEY = "daily_duas_large_widget_place_time";

    public BillingClient billingClient;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Android calls onEnabled when the first widget of this kind is placed, so the trial
        // starts from that moment.
        WidgetTrial.start(context, PLACE_TIME_KEY);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Android calls onDisabled after the last widget of this kind is removed, so the stored
        // record goes with it.
        WidgetTrial.clear(context, PLACE_TIME_KEY);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // This redraws the content on all five sizes, not only on the ids passed in.
        drawWidgets(context);
        // The trial state is read once and used for every id in the loop.
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.daily_duas_large_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Shows today's dua, picked as the home screen's dua card picks it, on every daily duas widget
     * (the five sizes); a tap opens it in Hisnul Muslim. Each size's provider calls it.
     */
    public static void drawWidgets(Context context) {
        Application application = (Application) context.getApplicationContext();
        // The index is zero-based: 1 January gives 0 and 31 December in a leap year gives 365, so
        // each daily_welverex table needs at least 366 entries.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        TranslatedNames category = new PriveRaViewModel(application).verses.get(context.getResources().getIntArray(R.array.daily_welverex_category)[day]);
        // The second table gives the chapter's position inside the category picked above.
        BookmarkedTranslation chapter = (BookmarkedTranslation) new WelverexCategoryViewModel(application).getCategoryById(category.get_id())
                .get(context.getResources().getIntArray(R.array.daily_welverex_chapter)[day]);
        AlphabetItemBinding duaDao = PriveRaDatabase.getInstance(context).duaDao();
        // The query runs on the calling thread. The third table gives the dua's position in the
        // chapter's list.
        DuaWithNotes dua = (DuaWithNotes) ((List<?>) DBUtil.performBlocking((RoomDatabase) duaDao.database, true, true,
                new DuaQueryTask(chapter.get_id(), 1, duaDao))).get(context.getResources().getIntArray(R.array.daily_welverex_dua)[day]);
        // The request code is fixed, and FLAG_UPDATE_CURRENT replaces the extras each time, so
        // every size shares one intent that always points at today's dua.
        PendingIntent open = PendingIntent.getActivity(context, 9512096, new Intent(context, WelverexDuaActivity.class)
                .putExtra("chapterId", dua.dua.getChapterId()).putExtra("categoryId", category.get_id()).putExtra("chapter", chapter.getEn())
                .putExtra("fromBookmark", true).putExtra("scrollPosition", dua.dua.get_id()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This array and the layouts array below run in parallel, so index i pairs a provider with
        // its own layout.
        Class<?>[] providers = {DailyDuasLargeAppWidgetProvider.class, DailyDuasMediumAppWidgetProvider.class, DailyDuasEnglishMediumAppWidgetProvider.class,
                DailyDuasSmallAppWidgetProvider.class, DailyDuasExtraSmallAppWidgetProvider.class};
        int[] layouts = {R.layout.daily_duas_large_appwidget_layout, R.layout.daily_duas_medium_appwidget_layout, R.layout.daily_duas_english_medium_appwidget_layout,
                R.layout.daily_duas_small_appwidget_layout, R.layout.daily_duas_extra_small_appwidget_layout};
        for (int i = 0; i < providers.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layouts[i]);
            views.setTextViewText(R.id.tv_dua_arabic, dua.dua.getArabicTitle());
            views.setTextViewText(R.id.tv_dua_english, dua.dua.getEn());
            views.setTextViewText(R.id.tv_dua_ref, chapter.getEn());
            views.setOnClickPendingIntent(R.id.iv_bg, open);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // A partial update merges only the texts and the click action set here into each
            // widget's views. Other settings stay in place. If a size has no placed widgets, its
            // id array is empty.
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, providers[i])), views);
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(DailyDuasLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.daily_duas_large_appwidget_layout, false, Home1Activity.class);
    }
}
