/*
 * Vungle app-open ad adapter that hands the load callback and config wrapper to
 * AppOpenAdAdapterBase and overrides only the bidding-token and ad-loading hooks.
 */
package vungle.mediation

import adapterbase.AppOpenAdAdapterBase
import adconfig.MediationAdConfigWrapper
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.b_2

class VungleAppOpenAdAdapter(
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    config: MediationAdConfigWrapper
) : AppOpenAdAdapterBase(callback, config) {

    /**
     * Returns null for every configuration, so no bidding token is supplied.
     */
    override fun getBiddingToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    /**
     * The b_2 ad and the configuration are both ignored.
     */
    override fun loadAd(ad: b_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {
        // Intentionally empty.
    }
}
