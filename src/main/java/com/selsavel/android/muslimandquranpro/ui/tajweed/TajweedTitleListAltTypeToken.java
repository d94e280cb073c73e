package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflect.TypeToken2;

/**
 * The subclass keeps List<TajweedTitleData> as its generic superclass argument, for type lookup.
 */
class TajweedTitleListAltTypeToken extends TypeToken2<List<TajweedTitleData>> {
    public TajweedTitleListAltTypeToken() {
    }
}
