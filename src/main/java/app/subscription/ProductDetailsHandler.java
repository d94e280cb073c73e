/*
 * Reports an extended floating action button's full measured size and paddings, with wrap-content
 * layout params. As the product details listener, it stores the loaded products on the
 * subscription fragment and then hands further work to the UI thread. Which role applies depends
 * on what target holds, since each method casts it.
 */
package app.subscription;

import android.view.ViewGroup;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable;

import fab.ButtonSize;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsHandler implements ProductDetailsResponseListener, ButtonSize {
    // A button for the size methods, the subscription fragment for the product details callback.
    public final Object target;

    public ProductDetailsHandler(Object target) {
        this.target = target;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingEnd();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return extendedFloatingActionButton.getMeasuredWidth();
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
        // The billing result is not checked. A null or empty list leaves any earlier
        // productDetailsList in place, so click handlers that test it for null stay inactive if
        // nothing has loaded.
        if (list != null && list.size() > 0) {
            subscriptionFragment.productDetailsList = new ArrayList();
            subscriptionFragment.productDetailsList.addAll(list);
            subscriptionFragment.getActivity().runOnUiThread(new UiTaskRunnable(this, 29));
        }
    }
}
