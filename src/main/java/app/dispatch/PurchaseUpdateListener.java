package app.dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase listener of a home-screen widget's billing client. A widget starts no purchase and
 * only queries the ones made in the app, so an update needs nothing; kind tells which widget it
 * serves.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final int kind;

    public PurchaseUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
