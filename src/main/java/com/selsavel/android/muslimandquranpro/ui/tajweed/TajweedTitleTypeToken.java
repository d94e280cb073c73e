/*
 * Subclassing TypeToken keeps the generic type List of TajweedTitleData, so Gson can deserialize
 * into it.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleTypeToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleTypeToken() {}
}
