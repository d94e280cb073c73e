/*
 * Gson type token for List<TajweedTitleData>, keeping the element type that erasure removes from
 * List.class.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedTitleListCacheTypeToken extends com.google.gson.reflect.TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListCacheTypeToken() {}
}
