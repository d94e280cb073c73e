/*
 * Puts a Google banner into a container and loads it, sized adWidth by adHeight and using the
 * config's link as the ad unit ID.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.b_2;

public final class BannerAdHandler extends ActivityClickListener {
    public AdView adView;
    public RelativeLayout container;
    public int adWidth = 0;
    public int adHeight = 0;

    public BannerAdHandler(Context context, AdConfig config, Object handler2, b_2 listener, int kind) {
        super(context, config, handler2, listener, kind);
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        AdView adView = this.adView;
        RelativeLayout relativeLayout = this.container;
        // If either container or adView is still null the call does nothing, so both must be
        // assigned first; adWidth and adHeight start at 0.
        if (relativeLayout != null && adView != null) {
            relativeLayout.addView(adView);
            AdSize adSize = new AdSize(this.adWidth, this.adHeight);
            adView.setAdSize(adSize);
            AdConfig adConfig = (AdConfig) config;
            adView.setAdUnitId(adConfig.link);
            // handler must be a BannerAdWrapper; its listener2 receives this banner's load events.
            AdEventListener listener = ((BannerAdWrapper) (AdHandlerBase) handler).listener2;
            adView.setAdListener(listener);
            adView.loadAd(adRequest);
        }
    }
}
