/*
 * A second Gson TypeToken for List<TajweedTitleData>. Subclassing keeps the element type that
 * erasure would otherwise drop.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class TajweedTitleListOtherTypeToken extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListOtherTypeToken() {
    }
}
