// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here):
// the states of the packs of one request.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public final class AssetPackStates {
    private final Map<String, AssetPackState> packStates;

    AssetPackStates(Map<String, AssetPackState> packStates) { this.packStates = packStates; }
}
