/*
 * Gson type token that captures TajweedLesson8Json so fromJson can be given its full Type.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json;

class TajweedLesson8TypeToken extends com.google.gson.reflect.TypeToken<TajweedLesson8Json> {
    public TajweedLesson8TypeToken() {}
}
