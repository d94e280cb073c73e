package a9

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity

/**
 * The splash screen's purchase check. Kind 12 receives the in-app purchases and, when there are
 * none, queries the subscriptions with [subsParams]; the splash then goes on as a paying user only
 * when one of the two lists holds a purchase.
 */
class PrayerTimeSettingHolder(
    val activity: SplashActivity,
    val billingClient: BillingClient,
    val subsParams: QueryPurchasesParams,
    val kind: Int
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        when {
            purchases.isNotEmpty() -> SplashActivity.launchNext(activity, true)
            kind == 12 -> billingClient.queryPurchasesAsync(
                subsParams,
                PrayerTimeSettingHolder(activity, billingClient, subsParams, 13)
            )
            else -> SplashActivity.launchNext(activity, false)
        }
    }
}
