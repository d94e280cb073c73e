/*
 * Gson type token for TajweedLesson4Json; its getType result is passed to fromJson to parse that
 * model.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json;

class TajweedLesson4TypeToken extends com.google.gson.reflect.TypeToken<TajweedLesson4Json> {
    public TajweedLesson4TypeToken() {}
}
