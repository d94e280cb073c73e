/*
 * A Gson type token capturing List<TajweedTitleData> so fromJson can build a typed list of title
 * entries.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListCopyToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListCopyToken() {}
}
