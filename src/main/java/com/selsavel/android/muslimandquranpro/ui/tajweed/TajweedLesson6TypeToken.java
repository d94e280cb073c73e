/*
 * Gson type token that captures TajweedLesson6Json so fromJson can be given its full Type.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

class TajweedLesson6TypeToken extends com.google.gson.reflect.TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken() {}
}
