/*
 * Runs the purchase check for one widget in at most two queries. The first response either redraws
 * the widget as paid or, when it is empty and subsParams is set, sends a second query. That second
 * query goes through the provider's own billing client and answers to a copy of this listener
 * whose subsParams is null, so the copy's empty answer stops the chain. Two switches on
 * providerIndex share one mapping from index to provider class. billingClient() uses it to reach
 * the client field, and redrawPaid() uses it to call that class's static update method.
 */
package app.widget.billing;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranAudioSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseArabicMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseEnglishMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranLastReadSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanDuaLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanExtraSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanSmallAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider;

import java.util.List;

/**
 * The purchase check of one placed widget, after WidgetBillingListener has connected: the first
 * response holds the in-app purchases and, when it is empty, the subscriptions are queried with
 * subsParams. Only a non-empty list marks the widget as paid: its provider redraws it as a paid
 * widget, through the same update the other purchase listeners call; an empty answer leaves the
 * widget as it is. providerIndex picks the provider class as in WidgetBillingListener.
 */
public final class WidgetPurchasesResponseListener implements PurchasesResponseListener {
    /**
     * Typed as the base class. Both switches cast it to the concrete provider that providerIndex
     * names, so the two must agree or the cast throws ClassCastException.
     */
    public final AppWidgetProvider provider;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    /**
     * The single placed widget being checked. It is also the only widget that redrawPaid()
     * redraws.
     */
    public final int widgetId;
    // Null once the subscriptions have been asked for.
    public final QueryPurchasesParams subsParams;
    /**
     * Picks the cast and the update method in both switches. An index with no case of its own
     * falls to the default branch, which casts to VideosAndArticlesSmallAppWidgetProvider.
     */
    public final int providerIndex;

    /**
     * Callers pass subsParams for the first query. The copy made in onQueryPurchasesResponse
     * passes null, which marks it as the last step.
     */
    public WidgetPurchasesResponseListener(AppWidgetProvider provider, Context context,
            AppWidgetManager appWidgetManager, int widgetId, QueryPurchasesParams subsParams, int providerIndex) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.subsParams = subsParams;
        this.providerIndex = providerIndex;
    }

    /**
     * billingResult is never read, so only the purchase list decides the outcome. purchases must
     * be non-null, since isEmpty() is called on it directly. For example, with no in-app purchases
     * and subsParams set, a subscription query is sent. If that second list is also empty,
     * subsParams is null in the copy and nothing more happens.
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            redrawPaid();
        } else if (subsParams != null) {
            // The copy keeps the same provider, widget and index and only drops subsParams. It
            // queries through the client held by the provider, which must still be connected when
            // this runs.
            billingClient().queryPurchasesAsync(subsParams, new WidgetPurchasesResponseListener(provider,
                    context, appWidgetManager, widgetId, null, providerIndex));
        }
    }

    /**
     * Returns the provider's own billingClient field. The field is read through the concrete
     * class, because the base AppWidgetProvider does not declare it.
     */
    private BillingClient billingClient() {
        switch (providerIndex) {
            case 0:
                return ((PrayerTimingsStyle2LargeAppWidgetProvider) provider).billingClient;
            case 1:
                return ((PrayerTimingsStyle2MediumAppWidgetProvider) provider).billingClient;
            case 2:
                return ((PrayerTimingsStyle2SmallAppWidgetProvider) provider).billingClient;
            case 3:
                return ((PrayerTimingsStyle3SmallAppWidgetProvider) provider).billingClient;
            case 4:
                return ((PrayerTimingsStyle3SmallestAppWidgetProvider) provider).billingClient;
            case 5:
                return ((PrayerTimingsStyle4SmallAppWidgetProvider) provider).billingClient;
            case 6:
                return ((QuranAudioSmallAppWidgetProvider) provider).billingClient;
            case 7:
                return ((QuranDailyVerseArabicMediumAppWidgetProvider) provider).billingClient;
            case 8:
                return ((QuranDailyVerseEnglishMediumAppWidgetProvider) provider).billingClient;
            case 9:
                return ((QuranDailyVerseLargeAppWidgetProvider) provider).billingClient;
            case 10:
                return ((QuranDailyVerseSmallAppWidgetProvider) provider).billingClient;
            case 11:
                return ((QuranLastReadSmallAppWidgetProvider) provider).billingClient;
            case 13:
                return ((RamadanDuaLargeAppWidgetProvider) provider).billingClient;
            case 14:
                return ((RamadanExtraSmallAppWidgetProvider) provider).billingClient;
            case 15:
                return ((RamadanMediumAppWidgetProvider) provider).billingClient;
            case 16:
                return ((RamadanSmallAppWidgetProvider) provider).billingClient;
            case 17:
                return ((RamadanTimetableLargeAppWidgetProvider) provider).billingClient;
            case 18:
                return ((RamadanTrackerLargeAppWidgetProvider) provider).billingClient;
            case 19:
                return ((VideosAndArticlesLargeAppWidgetProvider) provider).billingClient;
            case 20:
                return ((VideosAndArticlesMediumAppWidgetProvider) provider).billingClient;
            // Reached by index 21 and by any index not listed above.
            default:
                return ((VideosAndArticlesSmallAppWidgetProvider) provider).billingClient;
        }
    }

    /**
     * Redraws only this widget, through the static update method of the provider class that
     * providerIndex selects. Those methods differ in name, such as refreshWidget, updateWidget,
     * updateWidgets and updateAppWidgets, and in whether they take one id or an array.
     */
    private void redrawPaid() {
        switch (providerIndex) {
            case 0:
                PrayerTimingsStyle2LargeAppWidgetProvider.refreshWidget((PrayerTimingsStyle2LargeAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 1:
                PrayerTimingsStyle2MediumAppWidgetProvider.updateWidget((PrayerTimingsStyle2MediumAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 2:
                PrayerTimingsStyle2SmallAppWidgetProvider.updateWidget((PrayerTimingsStyle2SmallAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 3:
                // This provider's update takes an array, so the single id is wrapped in a
                // one-element array and only this widget is touched.
                PrayerTimingsStyle3SmallAppWidgetProvider.updateWidgets((PrayerTimingsStyle3SmallAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 4:
                PrayerTimingsStyle3SmallestAppWidgetProvider.updateWidgets((PrayerTimingsStyle3SmallestAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 5:
                PrayerTimingsStyle4SmallAppWidgetProvider.updateAppWidgets((PrayerTimingsStyle4SmallAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 6:
                QuranAudioSmallAppWidgetProvider.updateWidgets((QuranAudioSmallAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 7:
                QuranDailyVerseArabicMediumAppWidgetProvider.updateWidgets((QuranDailyVerseArabicMediumAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 8:
                QuranDailyVerseEnglishMediumAppWidgetProvider.updateWidget((QuranDailyVerseEnglishMediumAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 9:
                QuranDailyVerseLargeAppWidgetProvider.updateWidget((QuranDailyVerseLargeAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 10:
                QuranDailyVerseSmallAppWidgetProvider.updateWidget((QuranDailyVerseSmallAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 11:
                QuranLastReadSmallAppWidgetProvider.updateAppWidgets((QuranLastReadSmallAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 13:
                RamadanDuaLargeAppWidgetProvider.updateWidget((RamadanDuaLargeAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 14:
                RamadanExtraSmallAppWidgetProvider.updateWidget((RamadanExtraSmallAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 15:
                RamadanMediumAppWidgetProvider.updateWidget((RamadanMediumAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 16:
                RamadanSmallAppWidgetProvider.updateAppWidgets((RamadanSmallAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 17:
                RamadanTimetableLargeAppWidgetProvider.updateWidget((RamadanTimetableLargeAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 18:
                RamadanTrackerLargeAppWidgetProvider.updateWidgets((RamadanTrackerLargeAppWidgetProvider) provider, context, appWidgetManager, new int[]{widgetId});
                break;
            case 19:
                VideosAndArticlesLargeAppWidgetProvider.updateWidget((VideosAndArticlesLargeAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            case 20:
                VideosAndArticlesMediumAppWidgetProvider.updateWidget((VideosAndArticlesMediumAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
            // Matches the default of billingClient(), so both switches resolve an unlisted index
            // to the same provider class.
            default:
                VideosAndArticlesSmallAppWidgetProvider.updateWidget((VideosAndArticlesSmallAppWidgetProvider) provider, context, appWidgetManager, widgetId);
                break;
        }
    }
}
