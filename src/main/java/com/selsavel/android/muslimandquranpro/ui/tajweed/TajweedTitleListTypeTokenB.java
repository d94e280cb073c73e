package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import typetoken.TypeToken2;

import java.util.List;

class TajweedTitleListTypeTokenB extends TypeToken2<List<TajweedTitleData>> {
    /**
     * Carries the generic type List<TajweedTitleData> past erasure for Gson.
     */
    public TajweedTitleListTypeTokenB() {}
}
