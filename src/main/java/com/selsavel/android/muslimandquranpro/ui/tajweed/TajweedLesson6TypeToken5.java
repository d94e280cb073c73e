package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import reflect.TypeToken2;

/**
 * Subclassing records TajweedLesson6Json as the superclass type argument, which stays readable at
 * runtime.
 */
class TajweedLesson6TypeToken5 extends TypeToken2<TajweedLesson6Json> {
    public TajweedLesson6TypeToken5() {
    }
}
