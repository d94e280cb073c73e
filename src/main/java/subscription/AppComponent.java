package subscription;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

import java.util.List;

/**
 * The paywall's purchase listener, handed to SubscriptionFragment's billing client. A completed
 * purchase marks the fragment (closing the sheet then reports it) and is acknowledged; the
 * acknowledgement's answer (the fragment's billingStateListener) closes the sheet.
 */
public final class AppComponent implements PurchasesUpdatedListener {
    public final SubscriptionFragment fragment;

    public AppComponent(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a pending purchase, changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            fragment.purchaseInProgress = true;
            if (!purchase.isAcknowledged()) {
                fragment.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), fragment.billingStateListener);
            }
        }
    }
}
