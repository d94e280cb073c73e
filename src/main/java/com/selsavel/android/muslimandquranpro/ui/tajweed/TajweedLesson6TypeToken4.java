package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

import reflection.TypeCapture;

/**
 * Captures TajweedLesson6Json as a concrete generic argument that stays readable at runtime.
 */
class TajweedLesson6TypeToken4 extends TypeCapture<TajweedLesson6Json> {
    public TajweedLesson6TypeToken4() {}
}
