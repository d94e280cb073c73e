package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflection.TypeCapture;

/**
 * This records List<TajweedTitleData> in its generic superclass, the same as
 * TajweedTitleListToken.
 */
class TajweedTitleListCopyToken extends TypeCapture<List<TajweedTitleData>> {
    public TajweedTitleListCopyToken() {}
}
