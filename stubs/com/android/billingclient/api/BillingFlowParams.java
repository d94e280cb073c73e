// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here):
// the parameters of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

/**
 * The builders keep nothing they are given, so the built params carry no product or offer, unlike
 * the library's.
 */
public final class BillingFlowParams {
    private BillingFlowParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }

    public static final class ProductDetailsParams {
        private ProductDetailsParams() {}

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setProductDetails(ProductDetails details) { return this; }

            public Builder setOfferToken(String token) { return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }
}
