/*
 * Captures the PrayerTimingsCloud type so Gson can deserialize it as a TypeToken.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsCloud
import com.google.gson.reflect.TypeToken

class PrayerTimingsCloudTypeToken : TypeToken<PrayerTimingsCloud>()
