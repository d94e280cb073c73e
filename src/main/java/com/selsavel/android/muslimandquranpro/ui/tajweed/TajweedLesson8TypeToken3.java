/*
 * Gson type token so JSON can be parsed into a TajweedLesson8Json lesson model.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson8TypeToken3 extends TypeToken<TajweedLesson8Json> {
    public TajweedLesson8TypeToken3() {}
}
