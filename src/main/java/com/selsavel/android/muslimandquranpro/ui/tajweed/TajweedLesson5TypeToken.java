/*
 * Gson TypeToken whose getType() lets Gson parse JSON straight into TajweedLesson5Json.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson5.TajweedLesson5Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson5TypeToken extends TypeToken<TajweedLesson5Json> {
    public TajweedLesson5TypeToken() {
    }
}
