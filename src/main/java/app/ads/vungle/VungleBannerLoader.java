/*
 * Waits for an SDK initialization result before building a banner. On success it creates a
 * VungleBannerView from the stored context, placement id and config, and hands it to the adapter
 * through l. It then gives the object returned by h a VungleInterstitialListener with code 0 and
 * starts its load. On failure the error is logged and passed to the callback returned by j, the
 * same callback that code 0 routes later banner events to.
 */
package app.ads.vungle;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.b0_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import initializer.InitializationListener;

public final class VungleBannerLoader implements InitializationListener {
    public final VungleInterstitialAdapter adapter;
    public final Context context;
    public final String placementId;
    public final b0_2 adConfig;

    public VungleBannerLoader(VungleInterstitialAdapter vungleInterstitialAdapter, Context context, String str, b0_2 adSize) {
        this.adapter = vungleInterstitialAdapter;
        this.context = context;
        this.placementId = str;
        this.adConfig = adSize;
    }

    @Override // initializer.InitializationListener
    public final void onInitializeError(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
        // Without a callback from j the failure is only logged, and the null check keeps this path
        // from throwing.
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
        }
    }

    @Override // initializer.InitializationListener
    public final void onInitializeSuccess() {
        VungleBannerView vungleBannerView = new VungleBannerView(this.context, this.placementId, this.adConfig);
        VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
        // The new view is registered with the adapter first; the two following calls act on
        // whatever h returns, not on the local variable.
        VungleInterstitialAdapter.l(vungleInterstitialAdapter, vungleBannerView);
        VungleInterstitialAdapter.h(vungleInterstitialAdapter).setAdListener(new VungleInterstitialListener(vungleInterstitialAdapter, 0));
        VungleInterstitialAdapter.h(vungleInterstitialAdapter).load(null);
    }
}
