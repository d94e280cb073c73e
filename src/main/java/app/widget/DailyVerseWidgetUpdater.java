package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import androidx.room.RoomDatabase;

import app.dispatch.ConnectionActionLambda;
import app.quran.ui.QuranFragmentBinding;
import app.tasks.StringUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseArabicMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseEnglishMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Background task to update Daily Verse.
 */
public final class DailyVerseWidgetUpdater extends AsyncTask<Verse, Void, Void> {

    public final boolean updateWidgets;
    public final Context context;
    public final QuranFragmentBinding repository;

    /**
     * Creates a task that does not update the widgets afterwards.
     */
    public DailyVerseWidgetUpdater(QuranFragmentBinding repository) {
        // The context stays null here. onPostExecute reads it only when updateWidgets is true.
        this.repository = repository;
        this.updateWidgets = false;
        this.context = null;
    }

    /**
     * Creates a task that also updates the daily quran verse widgets afterwards.
     * @param context     The context to use.
     * @param repository  The repository to use.
     */
    public DailyVerseWidgetUpdater(QuranFragmentBinding repository, Context context) {
        this.repository = repository;
        this.updateWidgets = true;
        this.context = context;
    }

    @Override
    public final Void doInBackground(Verse... verses) {
        androidx.room.util.DBUtil.performBlocking((RoomDatabase) repository.container, false, true,
                new ConnectionActionLambda(23, repository, verses));
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Check if we need to update the widgets
        if (updateWidgets) {
            drawWidgets(context);
        }
    }

    /**
     * Shows today's verse on every daily quran verse widget (large, English and Arabic medium, small); the
     * providers call it too when the widgets are updated.
     */
    public static void drawWidgets(Context context) {
        // Define the start date, year month day
        Calendar startDate = StringUtils.createCalendar(622,
                Calendar.JULY, 16);

        // Get today's date and clear the time values
        Calendar currentDate = Calendar.getInstance();
        // Dropping the time of day keeps the day difference below from depending on when the
        // task runs.
        int todayYear = currentDate.get(Calendar.YEAR);
        int todayMonth = currentDate.get(Calendar.MONTH);
        int todayDay = currentDate.get(Calendar.DAY_OF_MONTH);
        currentDate.clear();
        currentDate.set(todayYear, todayMonth, todayDay);

        // Never go before the start date
        if (currentDate.before(startDate)) {
            currentDate.clear();
            currentDate.set(startDate.get(Calendar.YEAR),
                    startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH));
        }

        // Copy the date without time values
        Calendar currentDate2 = Calendar.getInstance();
        currentDate2.clear();
        currentDate2.set(currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));

        // Get the date value for comparison
        Calendar compareDate = Calendar.getInstance();
        compareDate.clear();
        // Calendar months are zero-based, so a resource month of 3 becomes 2, which is March.
        compareDate.set(context.getResources().getInteger(R.integer.daily_verse_year),
                context.getResources().getInteger(R.integer.daily_verse_month) - 1,
                context.getResources().getInteger(R.integer.daily_verse_date));

        // Get the difference in number of days
        long diff = Math.abs(currentDate2.getTimeInMillis() - compareDate.getTimeInMillis());
        int indexDayNo = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        // Wrap around after the last entry of the arrays
        if (indexDayNo >= 6236) indexDayNo = indexDayNo % 6236;

        // Get the array values in the resources
        int[] surahNoArray = context.getResources().getIntArray(R.array.daily_quran_surah_no);
        int[] verseNoArray = context.getResources().getIntArray(R.array.daily_quran_verse_no);
        int surah = surahNoArray[indexDayNo];
        int verse = verseNoArray[indexDayNo];

        // Get the verse information
        QuranVerse verseItem = QuranDatabase.getInstance(context).getSecondaryDao()
                .fetchQuranVerse(surah, verse);

        // Update Quran Large Widgets
        // Set the layout of the widget
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.quran_daily_verse_large_appwidget_layout);

        // Set the text of the text view
        String[] items = verseItem.getTranslation().split("\\{-\\}");
        remoteViews.setTextViewText(R.id.tv_english, items[0]);
        String surahAndAyah = verseItem.getTransliteration() + ": " + verseItem.getVerseNo();
        // A tap opens the verse in the Quran reader, as the home screen's daily verse card does
        PendingIntent open = PendingIntent.getActivity(context, 9512100, new Intent(context, QuranActivity.class).putExtra("surahNo", surah)
                .putExtra("verseNo", verse), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_bg, open);
        remoteViews.setTextViewText(R.id.tv_arabic, verseItem.getUthmanic());
        remoteViews.setTextViewText(R.id.tv_surah, verseItem.getName());
        remoteViews.setTextViewText(R.id.tv_ayat, surahAndAyah);

        // Instruct the widget to update all the instances
        int[] appWidgetIds = StringUtils.getAppWidgetIds(context,
                QuranDailyVerseLargeAppWidgetProvider.class,
                AppWidgetManager.getInstance(context));
        // partiallyUpdateAppWidget changes only the views set here and leaves the rest of each
        // widget's layout as it was.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews);

        // Update Quran English Medium Widgets
        // Set the layout of the widget
        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.quran_daily_verse_english_medium_appwidget_layout);

        // Set the text of the text view
        items = verseItem.getTranslation().split("\\{-\\}");
        remoteViews.setTextViewText(R.id.tv_english, items[0]);
        remoteViews.setTextViewText(R.id.tv_surah, verseItem.getName());
        remoteViews.setTextViewText(R.id.tv_surah_and_ayat, surahAndAyah);
        remoteViews.setOnClickPendingIntent(R.id.iv_bg, open);

        // Instruct the widget to update all the instances
        appWidgetIds = StringUtils.getAppWidgetIds(context,
                QuranDailyVerseEnglishMediumAppWidgetProvider.class,
                AppWidgetManager.getInstance(context));
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews);

        // The Arabic medium widget shows the verse itself, the small one only its surah and ayah
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_arabic_medium_appwidget_layout);
        remoteViews.setTextViewText(R.id.tv_arabic, verseItem.getUthmanic());
        remoteViews.setTextViewText(R.id.tv_surah, verseItem.getName());
        remoteViews.setTextViewText(R.id.tv_surah_and_ayat, surahAndAyah);
        remoteViews.setOnClickPendingIntent(R.id.iv_bg, open);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(StringUtils.getAppWidgetIds(context,
                QuranDailyVerseArabicMediumAppWidgetProvider.class, AppWidgetManager.getInstance(context)), remoteViews);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.quran_daily_verse_small_appwidget_layout);
        remoteViews.setTextViewText(R.id.tv_surah, verseItem.getName());
        remoteViews.setTextViewText(R.id.tv_surah_and_ayat, surahAndAyah);
        remoteViews.setOnClickPendingIntent(R.id.iv_bg, open);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(StringUtils.getAppWidgetIds(context,
                QuranDailyVerseSmallAppWidgetProvider.class, AppWidgetManager.getInstance(context)), remoteViews);
    }
}
