package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;

/**
 * Empty subclass that only fixes TajweedLesson6Json as the superclass type argument.
 */
class TajweedLesson6TypeToken extends rc.a_2<TajweedLesson6Json> {
    public TajweedLesson6TypeToken() {}
}
