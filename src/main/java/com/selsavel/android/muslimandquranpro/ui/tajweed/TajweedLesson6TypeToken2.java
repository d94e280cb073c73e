/*
 * Gson type token for TajweedLesson6Json; its getType result is passed to fromJson to parse that
 * model.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

class TajweedLesson6TypeToken2 extends com.google.gson.reflect.TypeToken<TajweedLesson6Json> {
    public TajweedLesson6TypeToken2() {}
}
