/*
 * Forwards a city and its prayer-time settings to PrayerLocationUpdater.applyPrayerSettings,
 * passing the receiver updater as its first argument.
 */
package com.selsavel.android.muslimandquranpro

import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel

internal fun PrayerLocationUpdater.applyPrayerSettingsTask(
    cityModel: CityModel,
    settings: PrayerTimeSettingsModel
) =

    PrayerLocationUpdater.applyPrayerSettings(this, cityModel, settings)
