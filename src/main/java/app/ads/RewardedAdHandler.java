/*
 * Rewarded counterpart of the interstitial holder. The load callback (kind 0), the full-screen
 * callback (kind 1) and the TaggedAdapter (kind 5) each take this as owner, and
 * FullScreenAdAdapter.show passes serverSideCallback to RewardedAd.show.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.bridge.TaggedAdapter;

public final class RewardedAdHandler extends AdHandlerBase {
    public final FullScreenAdCallback fullScreenCallback = new FullScreenAdCallback(this, 1);
    public final FullScreenAdAdapter adapter;
    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 0);
    public final ScarRewardedAdHandler handler;
    public final TaggedAdapter serverSideCallback = new TaggedAdapter(this, 5);

    public RewardedAdHandler(ScarRewardedAdHandler handler, FullScreenAdAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
