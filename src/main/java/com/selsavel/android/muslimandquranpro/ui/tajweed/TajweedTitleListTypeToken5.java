package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import types.TypeHolder;

/**
 * This subclass keeps List<TajweedTitleData> in its generic superclass, where it is readable at
 * runtime.
 */
class TajweedTitleListTypeToken5 extends TypeHolder<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken5() {}
}
