/*
 * Supplies Gson with the generic type List<TajweedTitleData>, kept at runtime by subclassing
 * TypeToken, for reading a JSON array of titles.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedHamzatulWasiTitlesTypeToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedHamzatulWasiTitlesTypeToken() {
    }
}
