/*
 * Gson type token so JSON can be parsed into a TajweedLesson22Json lesson model.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson22.TajweedLesson22Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson22TypeToken extends TypeToken<TajweedLesson22Json> {
    public TajweedLesson22TypeToken() {}
}
