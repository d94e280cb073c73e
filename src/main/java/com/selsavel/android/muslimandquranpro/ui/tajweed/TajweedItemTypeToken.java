package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lessons.TajweedLessonData;
import reflect.TypeToken2;

/**
 * As a subclass, it keeps TajweedLessonData readable at runtime through its generic superclass.
 */
class TajweedItemTypeToken extends TypeToken2<TajweedLessonData> {
    public TajweedItemTypeToken() {}
}
