/*
 * Gson type token for TajweedLesson9Json, letting Gson see the concrete target type when parsing.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.google.gson.reflect.TypeToken;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson9.TajweedLesson9Json;

class TajweedLesson9TypeToken extends TypeToken<TajweedLesson9Json> {
    public TajweedLesson9TypeToken() {}
}
