package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflect.TypeToken2;

/**
 * Subclassing keeps List<TajweedTitleData> in the superclass signature, where erasure does not
 * remove it.
 */
class TajweedTitleListAltTypeToken2 extends TypeToken2<List<TajweedTitleData>> {
    public TajweedTitleListAltTypeToken2() {
    }
}
