/*
 * A Gson type token whose subclass captures TajweedLesson6Json so fromJson can read that type at
 * runtime.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson6TypeToken4 extends TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken4() {}
}
