/*
 * Gives Gson the full List<TajweedTitleData> type at runtime, which erasure would otherwise hide,
 * for parsing a JSON array of titles.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TajweedTitleListTypeTokenC extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeTokenC() {}
}
