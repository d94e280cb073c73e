/*
 * Gson type token for List<TajweedTitleData>, letting fromJson build typed title entries instead
 * of raw maps.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedTitleListTypeToken extends com.google.gson.reflect.TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken() {}
}
