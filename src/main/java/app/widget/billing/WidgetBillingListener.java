/*
 * Reacts to a Play Billing connection finishing for one of many home-screen widget providers. When
 * the connection succeeded, it starts an asynchronous query of the user's in-app purchases through
 * that provider's own billing client. Each listener instance is bound at construction to one
 * provider object, an AppWidgetManager, a widget id and an integer index, and the index picks the
 * switch branch that casts the stored provider back to its concrete class. The query's answer goes
 * to a new WidgetPurchasesResponseListener built from the same provider, context, manager and
 * widget id, a prepared subscription query and an index, so the chain of callbacks stays tied to
 * one widget. A second constructor, taking the messaging service, fixes the index at 12 and leaves
 * provider and manager unset.
 */
package app.widget.billing;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.MyFirebaseMessagingService;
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

/**
 * State is written only in the constructors and read in onBillingSetupFinished. providerIndex and
 * context are final, but provider, appWidgetManager and widgetId are public and mutable, so
 * changing them before setup finishes changes which widget the purchase query serves.
 */
public final class WidgetBillingListener implements BillingClientStateListener {
    // Selects which widget provider type this listener serves.
    public final int providerIndex;
    /**
     * Held as Object and cast in onBillingSetupFinished to the concrete class that matches
     * providerIndex. If the two disagree, the cast throws ClassCastException once setup succeeds.
     * The messaging-service constructor never assigns it, so it stays null there.
     */
    public Object provider;
    /**
     * Passed through unchanged to every WidgetPurchasesResponseListener. The messaging-service
     * constructor fills it with the application context.
     */
    public final Context context;
    /**
     * Typed Object but cast to AppWidgetManager in every branch. It stays null when the
     * messaging-service constructor is used.
     */
    public Object appWidgetManager;
    /**
     * Identifies the single widget instance whose purchase state is being checked, and is
     * forwarded as-is to the response listener. It is 0 from the messaging-service constructor.
     */
    public int widgetId;

    private final void noOpA() {
    }

    private final void noOpB() {
    }

    private final void noOpC() {
    }

    private final void noOpD() {
    }

    private final void noOpE() {
    }

    private final void noOpF() {
    }

    private final void noOpG() {
    }

    private final void noOpH() {
    }

    private final void noOpI() {
    }

    private final void noOpJ() {
    }

    private final void noOpK() {
    }

    private final void noOpL() {
    }

    private final void noOpM() {
    }

    private final void noOpN() {
    }

    private final void noOpO() {
    }

    private final void noOpP() {
    }

    private final void noOpQ() {
    }

    private final void noOpR() {
    }

    private final void noOpS() {
    }

    private final void noOpT() {
    }

    private final void noOpU() {
    }

    /**
     * The two ints come in swapped relative to the field order: i is the widget id and i2 is the
     * branch index. For example, (p, ctx, mgr, 57, 16) serves widget 57 through the RamadanSmall
     * branch. The first parameter is typed AppWidgetProvider whatever its name says, so any of the
     * imported provider classes can be passed.
     */
    public WidgetBillingListener(AppWidgetProvider ramadanSmallAppWidgetProvider, Context context, AppWidgetManager appWidgetManager, int i, int i2) {
        this.providerIndex = i2;
        // Stored without a type check; only the cast in the matching switch branch verifies it.
        this.provider = ramadanSmallAppWidgetProvider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = i;
    }

    /**
     * Called by the billing library when a connection attempt ends. Only BillingResponseCode.OK
     * leads to any work; every other code falls through all branches with nothing queried and
     * nothing retried.
     */
    @Override
    public final void onBillingSetupFinished(final BillingResult result) {
        // Indices 0 to 11 and 13 to 20 each have their own case, and every other value lands in
        // default. For example, index 7 reaches the QuranDailyVerseArabicMedium branch, while 12
        // and 21 both reach default.
        switch (this.providerIndex) {
            case 0:
                // Every branch repeats this guard, so a failed setup leaves the widget's purchase
                // state untouched.
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    // The downcast is needed to reach the provider's billingClient field, which
                    // each concrete provider class declares itself.
                    PrayerTimingsStyle2LargeAppWidgetProvider widgetProvider = (PrayerTimingsStyle2LargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    // "inapp" and "subs" are the Play Billing product-type strings for one-time
                    // products and subscriptions, and each string produces its own
                    // QueryPurchasesParams.
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    // The subscription params are built here but not queried here. They are handed
                    // to the response listener, so only the in-app query starts in this method.
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // queryPurchasesAsync returns at once, and its result arrives later in the new
                    // listener. The trailing 0 equals this case's index, keeping the listener's
                    // index in step with providerIndex.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 0));
                }
                break;
            case 1:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    PrayerTimingsStyle2MediumAppWidgetProvider widgetProvider = (PrayerTimingsStyle2MediumAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Same sequence as case 0, with the medium style-2 provider and index 1 passed
                    // on.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 1));
                }
                break;
            case 2:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    PrayerTimingsStyle2SmallAppWidgetProvider widgetProvider = (PrayerTimingsStyle2SmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // The index handed to the response listener is a literal in each case, here 2,
                    // and must match the case label if branches are reordered or added.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 2));
                }
                break;
            case 3:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    PrayerTimingsStyle3SmallAppWidgetProvider widgetProvider = (PrayerTimingsStyle3SmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Style-3 small provider; the in-app query goes through its own billing
                    // client, with index 3 forwarded.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 3));
                }
                break;
            case 4:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    PrayerTimingsStyle3SmallestAppWidgetProvider widgetProvider = (PrayerTimingsStyle3SmallestAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Index 4 covers the smallest style-3 provider; apart from the cast, the steps
                    // match every other case.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 4));
                }
                break;
            case 5:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    PrayerTimingsStyle4SmallAppWidgetProvider widgetProvider = (PrayerTimingsStyle4SmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Style-4 small provider with index 5. No branch reads the BillingResult
                    // beyond its response code.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 5));
                }
                break;
            case 6:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranAudioSmallAppWidgetProvider widgetProvider = (QuranAudioSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // The Quran audio widget follows the same in-app-first order, with index 6
                    // forwarded.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 6));
                }
                break;
            case 7:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranDailyVerseArabicMediumAppWidgetProvider widgetProvider = (QuranDailyVerseArabicMediumAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Arabic daily-verse medium provider, with index 7 passed on alongside the
                    // prepared subscription params.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 7));
                }
                break;
            case 8:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranDailyVerseEnglishMediumAppWidgetProvider widgetProvider = (QuranDailyVerseEnglishMediumAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // English daily-verse medium provider, with index 8 forwarded unchanged.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 8));
                }
                break;
            case 9:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranDailyVerseLargeAppWidgetProvider widgetProvider = (QuranDailyVerseLargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Large daily-verse provider, with index 9.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 9));
                }
                break;
            case 10:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranDailyVerseSmallAppWidgetProvider widgetProvider = (QuranDailyVerseSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Small daily-verse provider, with index 10.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 10));
                }
                break;
            case 11:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    QuranLastReadSmallAppWidgetProvider widgetProvider = (QuranLastReadSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Last-read provider, with index 11; the next case label jumps from 11 to 13.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 11));
                }
                break;
            // Index 12, the value set by the messaging-service constructor, has no case of its own
            // and reaches default instead.
            case 13:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanDuaLargeAppWidgetProvider widgetProvider = (RamadanDuaLargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan dua large provider, with index 13 forwarded.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 13));
                }
                break;
            case 14:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanExtraSmallAppWidgetProvider widgetProvider = (RamadanExtraSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan extra-small provider, with index 14.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 14));
                }
                break;
            case 15:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanMediumAppWidgetProvider widgetProvider = (RamadanMediumAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan medium provider, with index 15.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 15));
                }
                break;
            case 16:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanSmallAppWidgetProvider widgetProvider = (RamadanSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan small provider, with index 16, matching the example in the
                    // constructor comment.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 16));
                }
                break;
            case 17:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanTimetableLargeAppWidgetProvider widgetProvider = (RamadanTimetableLargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan timetable large provider, with index 17.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 17));
                }
                break;
            case 18:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    RamadanTrackerLargeAppWidgetProvider widgetProvider = (RamadanTrackerLargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Ramadan tracker large provider, with index 18.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 18));
                }
                break;
            case 19:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    VideosAndArticlesLargeAppWidgetProvider widgetProvider = (VideosAndArticlesLargeAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Videos-and-articles large provider, with index 19.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 19));
                }
                break;
            case 20:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    VideosAndArticlesMediumAppWidgetProvider widgetProvider = (VideosAndArticlesMediumAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Videos-and-articles medium provider, with index 20, the highest explicit
                    // case.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 20));
                }
                break;
            // Reached by 21, by 12 and by any other unlisted value such as a negative index. The
            // provider is always cast to the small videos-and-articles class here.
            default:
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    VideosAndArticlesSmallAppWidgetProvider widgetProvider = (VideosAndArticlesSmallAppWidgetProvider) this.provider;
                    AppWidgetManager manager = (AppWidgetManager) this.appWidgetManager;
                    int id = this.widgetId;
                    QueryPurchasesParams inAppParams = c_2.h("inapp");
                    QueryPurchasesParams subsParams = c_2.h("subs");
                    // Unlike the numbered cases, this passes the constant 21 rather than
                    // providerIndex. A listener built with index 12 therefore still hands 21 to
                    // the response listener.
                    widgetProvider.billingClient.queryPurchasesAsync(inAppParams, new WidgetPurchasesResponseListener(widgetProvider, this.context, manager, id, subsParams, 21));
                }
                break;
        }
    }

    /**
     * The switch has no branches, so a lost connection is ignored for every index, and no
     * reconnection is started from this method.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        switch (this.providerIndex) {
        }
    }

    /**
     * Builds a listener without a widget: only context, widgetId and providerIndex are set, and
     * provider and appWidgetManager keep their default null.
     */
    public WidgetBillingListener(MyFirebaseMessagingService myFirebaseMessagingService) {
        // 12 is the one index with no explicit case in onBillingSetupFinished.
        this.providerIndex = 12;
        // The application context is kept instead of the service itself, so the listener holds a
        // reference that does not depend on the service instance.
        Context applicationContext = myFirebaseMessagingService.getApplicationContext();
        // 0 is assigned explicitly, although it equals the int field's default value.
        this.widgetId = 0;
        this.context = applicationContext;
    }
}
