/*
 * Vungle banner adapter that hands its load callback and config wrapper to BannerAdapterBase and
 * overrides only the step that loads a given banner view.
 */
package vungle.mediation

import adapterbase.BannerAdapterBase
import adconfig.MediationAdConfigWrapper
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.vungle.ads.VungleBannerView

class VungleBannerAdapter(
	callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
	configWrapper: MediationAdConfigWrapper
) : BannerAdapterBase(callback, configWrapper) {
	override fun loadBannerAd(bannerAdView: VungleBannerView, mediationBannerAdConfiguration: MediationBannerAdConfiguration) {
		// Passes null to load, so nothing from the mediation configuration reaches the view.
		bannerAdView.load(null)
	}
}
