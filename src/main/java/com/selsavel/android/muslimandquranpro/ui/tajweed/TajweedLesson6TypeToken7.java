package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;
import typetoken.TypeToken2;

/**
 * Type token for deserializing JSON into a {@link TajweedLesson6Json} object.
 */
class TajweedLesson6TypeToken7 extends TypeToken2<TajweedLesson6Json> {
    /**
     * Carries the type TajweedLesson6Json for Gson deserialization.
     */
    public TajweedLesson6TypeToken7() {}
}
