// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here):
// the client. It connects, answers unpaid: no purchases (unless a test's own call set some
// through setPurchasesForTest), no products, and a purchase flow can't start.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each client that build() makes is an UnpaidClient: it reports a successful connection, answers
 * purchase queries with a copy of the setPurchasesForTest list, answers product queries with
 * ITEM_UNAVAILABLE and no products, and refuses every purchase flow with BILLING_UNAVAILABLE. The
 * Play Billing library sends each of these calls to the Play Store instead.
 */
public abstract class BillingClient {
    private static List<Purchase> testPurchases = Collections.emptyList();

    /** For tests only: the purchases that later queries answer with. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() { return this; }

        /**
         * The stored listener is never called. This build() also does not throw when no listener
         * is set or pending purchases are not enabled, unlike the library, which requires both.
         */
        public BillingClient build() { return new UnpaidClient(); }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    private static final class UnpaidClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean ready;

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ready = true;
            main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() { ready = false; }

        @Override
        public boolean isReady() { return ready; }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> purchases = new ArrayList<>(testPurchases);
            main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            main.post(() -> listener.onProductDetailsResponse(
                    new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "No products are sold here."), new ArrayList<>()));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available.");
        }

        /** Only a purchase that a test handed in is owned. */
        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            int code = BillingResponseCode.ITEM_NOT_OWNED;
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) code = BillingResponseCode.OK;
            }
            int answer = code;
            main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(answer, "")));
        }
    }
}
