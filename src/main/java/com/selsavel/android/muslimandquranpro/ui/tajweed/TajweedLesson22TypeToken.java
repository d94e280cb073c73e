package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson22.TajweedLesson22Json;

import reflect.TypeToken2;

/**
 * As a subclass, it keeps TajweedLesson22Json readable at runtime through its generic superclass.
 */
class TajweedLesson22TypeToken extends TypeToken2<TajweedLesson22Json> {
    public TajweedLesson22TypeToken() {}
}
