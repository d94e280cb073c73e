package model

/** The install, device and token details sent to the backend. */
data class AppInstallationRequest(
    val referrer: String?,
    val installBeginTimestamp: String,
    val referrerClickTimestamp: String,
    val identifier: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceManufacturer: String?,
    val deviceModel: String?,
    val environment: String,
    val deviceId: String
)
