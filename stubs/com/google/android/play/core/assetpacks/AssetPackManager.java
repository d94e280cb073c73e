// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here):
// the pack manager.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.tasks.Task;
import java.util.List;

public interface AssetPackManager {
    AssetPackLocation getPackLocation(String packName);

    Task<AssetPackStates> fetch(List<String> packNames);

    void registerListener(AssetPackStateUpdateListener listener);

    void unregisterListener(AssetPackStateUpdateListener listener);
}
