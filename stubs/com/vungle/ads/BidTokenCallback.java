// Stand-in for the Vungle (Liftoff Monetize) SDK (not served here; ads load nothing):
// the bidding token callbacks.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String bidToken);

    void onBidTokenError(String errorMessage);
}
