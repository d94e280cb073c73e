/*
 * A Gson type token for List<TajweedTitleData>, the same type as TajweedTitleListCopyToken, so
 * fromJson returns a typed title list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListToken() {}
}
