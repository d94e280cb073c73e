/*
 * Holds one ScarInterstitialAdHandler and its FullScreenAdAdapter, plus a load callback and a
 * full-screen callback, both of kind 0 with this as owner, so their events reach handler.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialAdHandler extends AdHandlerBase {
    public final FullScreenAdAdapter adapter;
    public final InterstitialLoadCallback interstitialCallback = new InterstitialLoadCallback(this, 0);
    public final FullScreenAdCallback fullScreenCallback = new FullScreenAdCallback(this, 0);
    public final ScarInterstitialAdHandler handler;

    public InterstitialAdHandler(ScarInterstitialAdHandler handler, FullScreenAdAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
