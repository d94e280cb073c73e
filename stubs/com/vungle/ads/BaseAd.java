// Stand-in for the Vungle (Liftoff Monetize) SDK (not served here; ads load nothing):
// an ad of any format.
package com.vungle.ads;

public abstract class BaseAd {
    private final String placementId;

    protected BaseAd(String placementId) { this.placementId = placementId; }

    public String getPlacementId() { return placementId; }
}
