/*
 * A Gson TypeToken subclass whose generic superclass records List<TajweedTitleData>, so the
 * element type survives erasure for parsing.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.google.gson.reflect.TypeToken;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class QalqalahTitleListType extends TypeToken<List<TajweedTitleData>> {
    public QalqalahTitleListType() {}
}
