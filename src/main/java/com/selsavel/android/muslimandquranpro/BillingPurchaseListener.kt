/*
 * Receives billing and consent callbacks and feeds their results into MyApplication. Purchase
 * updates and query responses go to updatePurchases. A queryType of 0 marks the first query: when
 * that query returns no purchases, it chains a subscription query whose listener has a different
 * type, so the chain stops after that second query. A consent failure switches the ads state to
 * disabled.
 */
package com.selsavel.android.muslimandquranpro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.internal.ads.c_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class BillingPurchaseListener(
    val application: MyApplication,
    val queryType: Int
) : PurchasesResponseListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
    PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Failed responses and null lists are ignored, so updatePurchases is not called for them.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            application.updatePurchases(purchases)
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        when (queryType) {
            0 -> {
                if (list.isNotEmpty()) {
                    application.updatePurchases(list)
                } else {
                    // Nothing found here, so query the subscriptions next.
                    application.billingClient?.queryPurchasesAsync(
                        c_2.h(BillingClient.ProductType.SUBS),
                        BillingPurchaseListener(application, 3)
                    )
                }
            }

            else -> {
                // Any type other than 0 forwards the list unconditionally, even when it is empty.
                application.updatePurchases(list)
            }
        }
    }

    override fun onConsentInfoUpdateFailure(consentError: FormError) {
        // Consent info could not be updated, so ads are disabled.
        application.adsState = AdsState.ADS_DISABLED
    }
}
