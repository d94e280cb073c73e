// Stand-in for the Pangle SDK (com.pangle, not served here; ads load nothing):
// the bidding token callbacks.
package com.bytedance.sdk.openadsdk.api.init;

public interface PAGBidCallback {
    void onBiddingTokenCollected(String token);

    void onBiddingTokenFailed(PAGBidError error);
}
