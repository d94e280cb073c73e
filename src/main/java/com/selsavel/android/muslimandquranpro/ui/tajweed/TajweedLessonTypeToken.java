/*
 * Gson type token capturing TajweedLesson for use with fromJson.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lessons.TajweedLesson;

class TajweedLessonTypeToken extends com.google.gson.reflect.TypeToken<TajweedLesson> {
    public TajweedLessonTypeToken() {}
}
