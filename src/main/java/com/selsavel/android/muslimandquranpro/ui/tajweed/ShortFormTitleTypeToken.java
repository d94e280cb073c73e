/*
 * Gson type token capturing the generic type List<TajweedTitleData>, so a JSON array can be parsed
 * into that list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ShortFormTitleTypeToken extends TypeToken<List<TajweedTitleData>> {
    public ShortFormTitleTypeToken() {}
}
