/*
 * Handles the result of connecting the billing client during the splash. An OK setup starts an
 * in-app purchase query, and a PrayerTimeSettingHolder receives its result; the holder is built
 * with the activity, the client, a subscription query and 12. Any other response code, or a lost
 * connection, calls SplashActivity.launchNext with false.
 */
package app.ui

import a9.PrayerTimeSettingHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity

class BillingListener(val activity: SplashActivity, val billingClient: BillingClient) :
    BillingClientStateListener {

    /**
     * A dropped connection does not wait for a reconnect; the splash moves on with false, just as
     * a failed setup does.
     */
    override fun onBillingServiceDisconnected() {
        SplashActivity.launchNext(activity, false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // The SUBS query params are built here but not run here; they go to the listener of
            // the INAPP query.
            BillingClient.BillingResponseCode.OK -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                PrayerTimeSettingHolder(
                    activity,
                    billingClient, QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    12
                )
            )

            else -> SplashActivity.launchNext(activity, false)
        }
    }
}
