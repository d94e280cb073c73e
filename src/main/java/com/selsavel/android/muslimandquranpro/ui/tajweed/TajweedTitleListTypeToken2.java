package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import rc.a_2;

/**
 * The named subclass keeps List<TajweedTitleData> in its generic superclass signature, where it
 * can be read at runtime.
 */
class TajweedTitleListTypeToken2 extends a_2<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken2() {
    }
}
