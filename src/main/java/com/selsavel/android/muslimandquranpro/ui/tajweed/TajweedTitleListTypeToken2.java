/*
 * Gson TypeToken subclass that keeps the element type of List<TajweedTitleData>, so a JSON array
 * parses into that list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListTypeToken2 extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeToken2() {
    }
}
