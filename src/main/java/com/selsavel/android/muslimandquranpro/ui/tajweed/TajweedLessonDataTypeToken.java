package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lessons.LessonData;

import reflect.TypeToken2;

/**
 * Subclassing records LessonData as the superclass type argument, which stays readable at runtime.
 */
class TajweedLessonDataTypeToken extends TypeToken2<LessonData> {
    public TajweedLessonDataTypeToken() {
    }
}
