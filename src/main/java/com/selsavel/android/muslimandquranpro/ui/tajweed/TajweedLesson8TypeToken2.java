/*
 * Captures TajweedLesson8Json as a generic type token, so Gson can deserialize that lesson model.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json;

class TajweedLesson8TypeToken2 extends com.google.gson.reflect.TypeToken<TajweedLesson8Json> {
    public TajweedLesson8TypeToken2() {
    }
}
