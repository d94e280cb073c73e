/*
 * Gson type token so JSON can be parsed into a single TajweedLessonData.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lessons.TajweedLessonData;
import com.google.gson.reflect.TypeToken;

class TajweedItemTypeToken extends TypeToken<TajweedLessonData> {
    public TajweedItemTypeToken() {}
}
