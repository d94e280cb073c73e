package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing JSON into a {@link TajweedLesson6Json} object.
 */
class TajweedLesson6TypeToken7 extends TypeToken<TajweedLesson6Json> {
    /**
     * Carries the type TajweedLesson6Json for Gson deserialization.
     */
    public TajweedLesson6TypeToken7() {}
}
