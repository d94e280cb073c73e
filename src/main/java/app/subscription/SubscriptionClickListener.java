/*
 * Routes clicks on the subscription screen by action code: 0 closes the bottom sheet, 1 to 3 pick
 * a plan, and any other value starts the purchase for the plan already picked. The plan and
 * purchase actions do nothing until productDetailsList is loaded.
 */
package app.subscription;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionFragment fragment;

    public SubscriptionClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.action = i;
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SubscriptionFragment subscriptionFragment = this.fragment;
                SubscriptionBottomSheet subscriptionBottomSheet = subscriptionFragment.sheet;
                // notifyOnDismiss is copied from purchaseInProgress before dismiss, so the sheet
                // has the current purchase state when it closes.
                subscriptionBottomSheet.notifyOnDismiss = subscriptionFragment.purchaseInProgress;
                subscriptionBottomSheet.dismiss();
                return;
            }
            case 1: {
                SubscriptionFragment subscriptionFragment = this.fragment;
                // The null check keeps plan taps inert until product details have arrived.
                if (subscriptionFragment.productDetailsList != null) {
                    subscriptionFragment.selectPlan(1);
                    return;
                }
                return;
            }
            case 2: {
                SubscriptionFragment subscriptionFragment = this.fragment;
                if (subscriptionFragment.productDetailsList != null) {
                    subscriptionFragment.selectPlan(2);
                    return;
                }
                return;
            }
            case 3: {
                SubscriptionFragment subscriptionFragment = this.fragment;
                if (subscriptionFragment.productDetailsList != null) {
                    subscriptionFragment.selectPlan(3);
                    return;
                }
                return;
            }
            // Reached for every action code other than 0 to 3.
            default: {
                SubscriptionFragment subscriptionFragment = this.fragment;
                if (subscriptionFragment.productDetailsList != null) {
                    // selectedPlan picks the product. Plan 1 uses product 0 and plan 2 uses
                    // product 1, each with the offer token of its first subscription offer, while
                    // plan 3 buys selectedProduct with its one-time offer token. For example,
                    // selectedPlan 2 launches productDetailsList.get(1). Any other value does
                    // nothing.
                    int i = subscriptionFragment.selectedPlan;
                    ProductDetails productDetails;
                    if (i == 1) {
                        subscriptionFragment.launchPurchase((ProductDetails) subscriptionFragment.productDetailsList.get(0), ((ProductDetails.SubscriptionOfferDetails) ((ProductDetails) subscriptionFragment.productDetailsList.get(0)).getSubscriptionOfferDetails().get(0)).getOfferToken());
                        return;
                    } else if (i == 2) {
                        subscriptionFragment.launchPurchase((ProductDetails) subscriptionFragment.productDetailsList.get(1), ((ProductDetails.SubscriptionOfferDetails) ((ProductDetails) subscriptionFragment.productDetailsList.get(1)).getSubscriptionOfferDetails().get(0)).getOfferToken());
                        return;
                    } else if (i == 3) {
                        productDetails = subscriptionFragment.selectedProduct;
                        subscriptionFragment.launchPurchase(productDetails, productDetails.getOneTimePurchaseOfferDetails().getOfferToken());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
        }
    }
}
