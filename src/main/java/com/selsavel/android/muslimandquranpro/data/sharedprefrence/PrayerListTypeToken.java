/*
 * Gson type token for a list of AlarmSettings, whatever the prayer name suggests; it keeps the
 * element type.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class PrayerListTypeToken extends TypeToken<List<AlarmSettings>> {
    public PrayerListTypeToken() {}
}
