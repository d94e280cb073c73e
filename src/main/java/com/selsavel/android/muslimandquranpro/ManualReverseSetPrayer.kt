package com.selsavel.android.muslimandquranpro

/**
 * Suspending wrapper that hands the city model to the updater's setPrayerSetting.
 */
internal suspend fun manualReverseSetPrayer(updater: PrayerLocationUpdater, cityModel: com.selsavel.android.muslimandquranpro.data.model.CityModel) {
    updater.setPrayerSetting(cityModel)
}
