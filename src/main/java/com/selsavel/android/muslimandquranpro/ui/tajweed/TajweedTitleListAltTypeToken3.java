package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.google.gson.reflect.TypeToken;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.util.List;

class TajweedTitleListAltTypeToken3 extends TypeToken<List<TajweedTitleData>> {
    public TajweedTitleListAltTypeToken3() {}
}
