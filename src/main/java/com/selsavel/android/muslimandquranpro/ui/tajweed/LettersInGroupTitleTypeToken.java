/*
 * Gson TypeToken holding the full type List<TajweedTitleData>, so a JSON array parses into typed
 * elements despite generic erasure.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LettersInGroupTitleTypeToken extends TypeToken<List<TajweedTitleData>> {
    public LettersInGroupTitleTypeToken() {
    }
}
