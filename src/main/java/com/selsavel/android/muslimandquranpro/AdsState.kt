package com.selsavel.android.muslimandquranpro

/** Where the app stands with the ad SDK and the user's consent. */
enum class AdsState {
    NOT_INITIALIZED,
    SDK_INITIALIZED,
    CONSENT_REQUESTING,
    CONSENT_GRANTED,
    ADS_DISABLED
}
