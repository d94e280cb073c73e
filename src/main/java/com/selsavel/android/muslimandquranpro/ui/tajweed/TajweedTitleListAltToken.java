package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import reflection.TypeToken2;

/**
 * Subclassing keeps List<TajweedTitleData> in the class signature despite erasure.
 */
class TajweedTitleListAltToken
  extends TypeToken2<List<TajweedTitleData>>
{
  public TajweedTitleListAltToken() {}
}
