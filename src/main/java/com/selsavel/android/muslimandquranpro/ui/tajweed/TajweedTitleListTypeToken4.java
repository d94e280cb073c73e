package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflect.TypeToken2;

/**
 * Subclassing keeps List<TajweedTitleData> in the generic superclass signature, which survives
 * erasure.
 */
class TajweedTitleListTypeToken4 extends TypeToken2<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken4() {
    }
}
