/*
 * Gson TypeToken for List<TajweedTitleData>, the same type as the other title-list tokens, letting
 * Gson build typed list elements.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListTypeToken4 extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken4() {
    }
}
