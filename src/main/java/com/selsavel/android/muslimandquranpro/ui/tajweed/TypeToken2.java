/*
 * Gson type token for List<TajweedTitleData>, used to parse a JSON array into typed title entries.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TypeToken2
  extends TypeToken<List<TajweedTitleData>>
{
  public TypeToken2() {}
}
