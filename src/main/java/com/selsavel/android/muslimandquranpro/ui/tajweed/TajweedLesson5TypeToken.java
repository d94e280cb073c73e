package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson5.TajweedLesson5Json;

import reflect.TypeToken2;

/**
 * Subclassing records TajweedLesson5Json as the superclass type argument, which stays readable at
 * runtime.
 */
class TajweedLesson5TypeToken extends TypeToken2<TajweedLesson5Json> {
    public TajweedLesson5TypeToken() {
    }
}
