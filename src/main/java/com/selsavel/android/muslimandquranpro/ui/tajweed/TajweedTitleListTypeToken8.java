package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import typetoken.TypeToken2;

import java.util.List;

/**
 * Type token for deserializing JSON data into a List of {@link TajweedTitleData}.
 */
class TajweedTitleListTypeToken8 extends TypeToken2<List<TajweedTitleData>> {
    /**
     * Carries the generic type List<TajweedTitleData> past erasure for Gson.
     */
    public TajweedTitleListTypeToken8() {}
}
