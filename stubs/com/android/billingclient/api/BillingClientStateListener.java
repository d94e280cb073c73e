// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here):
// the connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult result);
}
