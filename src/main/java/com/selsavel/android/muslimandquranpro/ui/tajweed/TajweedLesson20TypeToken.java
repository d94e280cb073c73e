package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20.TajweedLesson20Json;

import reflection.TypeCapture;

/**
 * This keeps TajweedLesson20Json as a concrete generic argument, available at runtime.
 */
class TajweedLesson20TypeToken extends TypeCapture<TajweedLesson20Json> {
    public TajweedLesson20TypeToken() {}
}
