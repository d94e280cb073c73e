/*
 * Captures the PrayerTimingsGradient type as a Gson TypeToken for deserializing that model.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient
import com.google.gson.reflect.TypeToken

class PrayerTimingsGradientTypeToken : TypeToken<PrayerTimingsGradient>()
