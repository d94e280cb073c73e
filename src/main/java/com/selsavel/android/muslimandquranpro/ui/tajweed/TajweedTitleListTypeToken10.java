package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflect.TypeToken2;

/**
 * Subclassing fixes the type argument in class metadata, so List<TajweedTitleData> survives
 * erasure.
 */
class TajweedTitleListTypeToken10 extends TypeToken2<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken10() {}
};
