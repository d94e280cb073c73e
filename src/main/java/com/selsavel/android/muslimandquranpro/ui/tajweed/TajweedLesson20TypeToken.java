/*
 * A Gson type token whose subclass captures TajweedLesson20Json so fromJson can read that type at
 * runtime.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20.TajweedLesson20Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson20TypeToken extends TypeToken<TajweedLesson20Json> {
    public TajweedLesson20TypeToken() {}
}
