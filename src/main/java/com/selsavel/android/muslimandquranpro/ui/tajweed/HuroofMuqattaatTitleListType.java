/*
 * Gson type token that captures List<TajweedTitleData>, so a JSON array can be parsed straight
 * into that generic list type.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class HuroofMuqattaatTitleListType extends com.google.gson.reflect.TypeToken<List<TajweedTitleData>> {
   public HuroofMuqattaatTitleListType() {
   }
}
