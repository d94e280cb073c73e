package listeners

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.selsavel.android.muslimandquranpro.AdsState
import com.selsavel.android.muslimandquranpro.MyApplication

/**
 * Kind 5: once the consent information is updated, shows the consent form where one is needed,
 * then lets ads run if consent allows them. Kind 7: the main menu's hidden-cards sheet hands its
 * rows the screen and the sheet's adapter (target) through it.
 */
class PrayerTimesState(
    private val kind: Int,
    val activity: Activity,
    val target: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        if (kind != 5) return
        val application = target as MyApplication
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            if (application.consentInformation.canRequestAds()) {
                application.adsState = AdsState.CONSENT_GRANTED
                application.updatePrivacyConsent()
            } else {
                application.adsState = AdsState.ADS_DISABLED
            }
        }
    }
}
