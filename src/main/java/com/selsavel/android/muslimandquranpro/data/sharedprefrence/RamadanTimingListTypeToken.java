/*
 * Gson type token for List<RamadanTiming>, letting Gson rebuild typed RamadanTiming entries from
 * JSON.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTiming;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class RamadanTimingListTypeToken extends TypeToken<List<RamadanTiming>> {
    public RamadanTimingListTypeToken() {}
}
