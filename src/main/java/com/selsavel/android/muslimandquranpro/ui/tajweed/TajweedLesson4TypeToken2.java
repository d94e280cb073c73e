/*
 * Supplies Gson with the TajweedLesson4Json type through a TypeToken subclass, for deserializing
 * one lesson object.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json;

import com.google.gson.reflect.TypeToken;

class TajweedLesson4TypeToken2 extends TypeToken<TajweedLesson4Json> {
    public TajweedLesson4TypeToken2() {
    }
}
