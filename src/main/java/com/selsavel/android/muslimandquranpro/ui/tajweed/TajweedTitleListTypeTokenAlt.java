/*
 * Subclass of Gson's TypeToken giving List<TajweedTitleData>, so fromJson can return a typed list
 * of title entries.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedTitleListTypeTokenAlt extends com.google.gson.reflect.TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListTypeTokenAlt() {}
}
