/*
 * Gson TypeToken whose getType() lets Gson parse JSON straight into TajweedLesson6Json.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson6TypeToken5 extends TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken5() {
    }
}
