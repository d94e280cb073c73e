// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here):
// pack state updates.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
