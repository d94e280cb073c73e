/*
 * Captures the full type PrayerTimingsStaticImagesData so that Gson can deserialize into it at
 * runtime.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsStaticImagesData;

import com.google.gson.reflect.TypeToken;

class PrayerTimingsStaticImagesTypeToken extends TypeToken<PrayerTimingsStaticImagesData> {
    public PrayerTimingsStaticImagesTypeToken() {
    }
}
