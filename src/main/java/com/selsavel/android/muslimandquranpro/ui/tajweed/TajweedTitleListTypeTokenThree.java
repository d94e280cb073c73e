/*
 * Gson type token for List<TajweedTitleData>, used when turning a JSON array into lesson titles.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedTitleListTypeTokenThree extends com.google.gson.reflect.TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeTokenThree() {}
}
