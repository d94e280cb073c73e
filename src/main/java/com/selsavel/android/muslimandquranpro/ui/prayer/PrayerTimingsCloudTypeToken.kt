package com.selsavel.android.muslimandquranpro.ui.prayer

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsCloud
import reflect.TypeToken2

/**
 * The subclass keeps PrayerTimingsCloud as a concrete type argument, which stays readable from the
 * superclass at runtime.
 */
class PrayerTimingsCloudTypeToken : TypeToken2<PrayerTimingsCloud>()
