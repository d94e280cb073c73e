/*
 * Reports the collapsed size of an extended floating action button and, as a billing connection
 * listener, starts the subscription fragment's purchase lookup once setup succeeds. Each method
 * casts target to the type its role needs. An instance used for the size calls must wrap the
 * button, and one used for billing must wrap a SubscriptionFragment, or a ClassCastException
 * follows.
 */
package app.subscription;

import android.view.ViewGroup;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.ads.c_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

import calendar.CrashlyticsHolder;

import fab.ButtonSize;

public final class BillingSetupHandler implements BillingClientStateListener, ButtonSize {
    // A button for the size methods, the subscription fragment for the billing callbacks.
    public final Object target;

    public BillingSetupHandler(Object target) {
        this.target = target;
    }

    @Override
    public int getHeight() {
        return collapsedSize((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        // Width and height both use the collapsed size, so the collapsed button is square.
        return new ViewGroup.LayoutParams(collapsedSize(extendedFloatingActionButton), collapsedSize(extendedFloatingActionButton));
    }

    @Override
    public int getPaddingEnd() {
        return collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getPaddingStart() {
        return collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getWidth() {
        return collapsedSize((ExtendedFloatingActionButton) this.target);
    }

    // The collapsed button is its icon with the smaller side padding on both sides.
    private static int collapsedSize(ExtendedFloatingActionButton button) {
        return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
    }

    /**
     * Works back from the collapsed size. With paddings 16 and 20 and a 24 icon, the size is 16 *
     * 2 + 24 = 56 and the padding is (56 - 24) / 2 = 16, so both sides get the smaller padding.
     */
    private static int collapsedPadding(ExtendedFloatingActionButton button) {
        return (collapsedSize(button) - button.getIconSize()) / 2;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK; any other result leaves purchases
        // unqueried.
        if (billingResult.getResponseCode() == 0) {
            SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
            QueryPurchasesParams inappParams = c_2.h("inapp");
            QueryPurchasesParams subsParams = c_2.h("subs");
            // In-app purchases are queried first. The subscription params travel with the fragment
            // into the CrashlyticsHolder that is given as the result listener.
            subscriptionFragment.billingClient.queryPurchasesAsync(inappParams, new CrashlyticsHolder(false, subscriptionFragment, subsParams));
        }
    }
}
