/*
 * Gson type token for List<TajweedTitleData>, so a JSON array parses into that generic list
 * despite type erasure.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.google.gson.reflect.TypeToken;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedRuleOfLaamTitlesTypeToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedRuleOfLaamTitlesTypeToken() {}
}
