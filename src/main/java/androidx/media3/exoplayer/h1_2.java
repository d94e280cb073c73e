/*
 * Checks whether the user has paid, on behalf of one home screen widget. Once the billing service
 * is connected, it queries in-app purchases and, only when there are none, subscriptions. A
 * non-empty result makes the widget's provider update that widget's trial layout. kind chooses
 * both which provider class supplies the billing client and which provider helper updates the
 * layout, so both lookups must agree on the same four kinds.
 */
package androidx.media3.exoplayer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsMediumAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGalleryLargeAppWidgetProvider;
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGallerySmallAppWidgetProvider;

/**
 * Billing connection of an Islamic events or gallery widget. Once connected it looks for an in-app
 * purchase, then for a subscription; when one is found the widget drops its trial notice. kind
 * tells the widget: 13 events large, 15 events medium, 17 gallery large, 18 gallery small.
 */
public final class h1_2 implements BillingClientStateListener {
    /**
     * The widget provider that owns the billing client; it is cast according to kind.
     */
    public final AppWidgetProvider provider;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    /**
     * The single widget instance whose layout is updated.
     */
    public final int appWidgetId;
    /**
     * 13, 15, 17, or any other value, which both switches treat as the small gallery widget.
     */
    public final int kind;

    public h1_2(AppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId, int kind) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // When setup fails, no query runs, and the widget keeps whatever layout it already shows.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        BillingClient client = billingClient();
        // The subscription query is nested in this callback, so it runs only after the in-app
        // result arrives and only when that result is empty.
        client.queryPurchasesAsync(c_2.h(BillingClient.ProductType.INAPP), (inAppResult, inApp) -> {
            if (!inApp.isEmpty()) {
                dropTrialNotice();
            } else {
                // When neither list holds a purchase, nothing is changed.
                client.queryPurchasesAsync(c_2.h(BillingClient.ProductType.SUBS), (subsResult, subs) -> {
                    if (!subs.isEmpty()) {
                        dropTrialNotice();
                    }
                });
            }
        });
    }

    /**
     * A lost connection is not retried here, and the widget is left as it was.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Each provider class keeps its own client, so the cast must match the kind that created this
     * listener.
     */
    private BillingClient billingClient() {
        switch (kind) {
            case 13:
                return ((IslamicEventsLargeAppWidgetProvider) provider).billingClient;
            case 15:
                return ((IslamicEventsMediumAppWidgetProvider) provider).billingClient;
            case 17:
                return ((IslamicGalleryLargeAppWidgetProvider) provider).billingClient;
            default:
                return ((IslamicGallerySmallAppWidgetProvider) provider).billingClient;
        }
    }

    /**
     * Each kind calls its own provider's static helper with this widget's context, manager and id;
     * kinds other than 13, 15 and 17 fall to the small gallery widget.
     */
    private void dropTrialNotice() {
        switch (kind) {
            case 13:
                IslamicEventsLargeAppWidgetProvider.showTrialExpired((IslamicEventsLargeAppWidgetProvider) provider, context, appWidgetManager, appWidgetId);
                return;
            case 15:
                IslamicEventsMediumAppWidgetProvider.hideTrialLayout((IslamicEventsMediumAppWidgetProvider) provider, context, appWidgetManager, appWidgetId);
                return;
            case 17:
                IslamicGalleryLargeAppWidgetProvider.hideTrialExpiredLayout((IslamicGalleryLargeAppWidgetProvider) provider, context, appWidgetManager, appWidgetId);
                return;
            default:
                IslamicGallerySmallAppWidgetProvider.applyTrialExpired((IslamicGallerySmallAppWidgetProvider) provider, context, appWidgetManager, appWidgetId);
        }
    }
}
