package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for deserializing JSON data into a List of {@link TajweedTitleData}.
 */
class TajweedTitleListNoonTypeToken extends TypeToken<List<TajweedTitleData>> {
    /**
     * Carries the generic type List<TajweedTitleData> past erasure for Gson.
     */
    public TajweedTitleListNoonTypeToken() {}
}
