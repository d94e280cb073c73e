/*
 * Fills in the subscription screen's prices once product details are loaded, then enables the plan
 * and subscribe controls. The one-time plan price comes from the fragment's selected product, and
 * the yearly price comes from the second loaded product. The runnable reaches the fragment through
 * the target field of the MultiListener it wraps.
 */
package app.subscription;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

import app.adapter.MultiListener;
import binding.SubscriptionViewHolder;

import java.util.List;

/**
 * action 0 fills in plan prices. The other action, Glide's reference queue drain that the release
 * build merged in here, stays out (README).
 */
public final class PriceUpdateTask implements Runnable {
    public final int action;
    public final Object target;

    public PriceUpdateTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) ((MultiListener) this.target).target;
                // A detached fragment is skipped, since getString would throw without a context. A
                // null view holder also ends the run.
                if (subscriptionFragment.isAdded()) {
                    String price;
                    SubscriptionViewHolder binding = subscriptionFragment.viewHolder;
                    // Plan 3 shows the one-time offer price with ".00" removed, so "4.00" becomes
                    // "4", and the spinners for plans 2 and 3 are hidden.
                    if (binding != null) {
                        ((TextView) binding.tvPrice3).setText(subscriptionFragment.selectedProduct.getOneTimePurchaseOfferDetails().getFormattedPrice().replace(".00", ""));
                        ((TextView) binding.tvPrice3).setVisibility(0);
                        ((TextView) binding.tvPlan3).setVisibility(0);
                        ((ProgressBar) binding.pbPlan3).setVisibility(8);
                        ((ProgressBar) binding.pbPlan2).setVisibility(8);
                        ((TextView) binding.tvPrice2).setVisibility(0);
                        // Needs at least two loaded products, with the second one having a
                        // subscription offer. The pricing phases are read from its first offer.
                        List pricingPhaseList = ((ProductDetails.SubscriptionOfferDetails) ((ProductDetails) subscriptionFragment.productDetailsList.get(1)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList();
                        // More than one pricing phase means the yearly plan starts with a free trial.
                        if (pricingPhaseList.size() > 1) {
                            // Phase 1 is the paid phase that follows the phase at index 0. The
                            // description gets the literal 7, that price and the year label.
                            price = ((ProductDetails.PricingPhase) pricingPhaseList.get(1)).getFormattedPrice().replace(".00", "");
                            ((TextView) binding.tvTrail).setVisibility(0);
                            ((TextView) binding.tvDescription).setText(subscriptionFragment.getString(R.string._free_trail_desc, new Object[]{Integer.valueOf(7), price, subscriptionFragment.getString(R.string.year)}));
                        } else {
                            // With a single phase, its price goes straight into the no-trial
                            // description and the trial label is hidden.
                            price = ((ProductDetails.PricingPhase) pricingPhaseList.get(0)).getFormattedPrice().replace(".00", "");
                            ((TextView) binding.tvTrail).setVisibility(8);
                            ((TextView) binding.tvDescription).setText(subscriptionFragment.getString(R.string._free_trail_desc1, new Object[]{price, subscriptionFragment.getString(R.string.year)}));
                        }
                        ((RelativeLayout) binding.plan1).setClickable(true);
                        ((RelativeLayout) binding.plan2).setClickable(true);
                        ((RelativeLayout) binding.plan3).setClickable(true);
                        ((LinearLayout) binding.layoutSubscribe).setClickable(true);
                        // The plans and the subscribe layout are made clickable here, after the
                        // prices are in place.
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
