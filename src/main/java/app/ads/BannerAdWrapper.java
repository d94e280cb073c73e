/*
 * Pairs a ScarBannerAdHandler with a BannerAdHandler and owns one AdEventListener of kind 0, which
 * leaves load failures to AdListener's default.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdWrapper extends AdHandlerBase {
    public final AdEventListener listener2 = new AdEventListener(this, 0);
    public final ScarBannerAdHandler handler;
    public final BannerAdHandler bannerHandler;

    public BannerAdWrapper(ScarBannerAdHandler handler, BannerAdHandler handler2) {
        this.handler = handler;
        this.bannerHandler = handler2;
    }
}
