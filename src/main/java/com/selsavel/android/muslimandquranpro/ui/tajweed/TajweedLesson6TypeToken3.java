/*
 * Gson TypeToken subclass that captures TajweedLesson6Json, so getType() yields that type for
 * parsing.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson6TypeToken3 extends TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken3() {
    }
}
