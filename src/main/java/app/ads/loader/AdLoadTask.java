/*
 * Runnable that passes its stored request to one of three ad loaders chosen by kind: 0 goes to the
 * banner loader, 1 to the interstitial loader, and every other value to the rewarded loader.
 */
package app.ads.loader;

import com.ironsource.xb_2;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadTask implements Runnable {
    public final xb_2 request;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> BannerAdLoader.b(this.request);
            case 1 -> InterstitialAdLoader.b(this.request);
            default -> RewardedAdLoader.b(this.request);
        }
    }

    public AdLoadTask(xb_2 request, int kind) {
        this.kind = kind;
        this.request = request;
    }
}
