/*
 * Captures the generic type List<TajweedTitleData> in a TypeToken subclass so Gson can read a JSON
 * array into that list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListTypeToken10 extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken10() {}
};
