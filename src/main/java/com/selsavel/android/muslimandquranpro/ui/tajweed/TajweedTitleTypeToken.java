package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflect.TypeToken2;

/**
 * Subclassing keeps the List<TajweedTitleData> type argument available at runtime despite erasure.
 */
class TajweedTitleTypeToken extends TypeToken2<List<TajweedTitleData>> {
    public TajweedTitleTypeToken() {}
}
