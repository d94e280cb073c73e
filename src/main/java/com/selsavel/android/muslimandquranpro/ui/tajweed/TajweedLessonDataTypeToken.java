/*
 * Gson TypeToken whose getType() names LessonData as the JSON parse target.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lessons.LessonData;

import com.google.gson.reflect.TypeToken;

class TajweedLessonDataTypeToken extends TypeToken<LessonData> {
    public TajweedLessonDataTypeToken() {
    }
}
