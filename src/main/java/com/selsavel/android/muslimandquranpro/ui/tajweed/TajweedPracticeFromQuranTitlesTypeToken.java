/*
 * Subclassing Gson's TypeToken keeps the generic type List<TajweedTitleData>, so getType() lets
 * Gson parse a JSON array into that list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedPracticeFromQuranTitlesTypeToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedPracticeFromQuranTitlesTypeToken() {}
}
